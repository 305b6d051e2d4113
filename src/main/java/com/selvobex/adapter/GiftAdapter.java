/*
 * Shows gift items in a RecyclerView, one row per element of the constructor's list.
 * onCreateViewHolder inflates the gift row, and the ViewHolder finds its image and three text
 * views once. onBindViewHolder then fills those views from the element at the bound position.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.entity.PayJinyE;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Kept by reference, and getItemCount and onBindViewHolder read it live, so the caller must
     * notify the adapter after changing it.
     */
    private List<PayJinyE.EntityBean.Giving_liveBean> mList;

    public GiftAdapter(Context mContext, List<PayJinyE.EntityBean.Giving_liveBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params but leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.gift, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // If the picture fails to load, Glide shows the default head drawable in its place.
        RequestOptions myOptions = new RequestOptions()
                .error(R.drawable.defualthead);
        Glide.with(mContext).load(mList.get(position).getItemPicture()).apply(myOptions).into(holder.iv_Image);
        holder.tv_Title.setText(mList.get(position).getItemName());
        holder.tv_Price.setText(mList.get(position).getCurrentPrice());
        // The count gets an X prefix, so a count of 3 shows as "X3".
        holder.tv_Number.setText("X" + mList.get(position).getItemCount());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_Number, tv_Price, tv_Title;
        private ImageView iv_Image;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_Number = (TextView) itemView.findViewById(R.id.tv_Number);
            tv_Price = (TextView) itemView.findViewById(R.id.tv_Price);
            tv_Title = (TextView) itemView.findViewById(R.id.tv_Title);
            iv_Image = (ImageView) itemView.findViewById(R.id.iv_Image);
        }
    }
}
