/*
 * Shows the goods of a cart order as shop rows with an image, name, unit price and quantity.
 * onBindViewHolder reads the ShopInfoBean at the bound index, asks Glide to load its image into
 * iv_Image with defualthead as the error fallback, and fills the three TextViews. ViewHolder looks
 * up those views once for each inflated row. The list passed in is kept by reference, and its size
 * sets the row count.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.entity.ShopCarOrderE;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ViewHolder> {

    private Context mContext;
    private List<ShopCarOrderE.EntityBean.ShopInfoBean> mList;

    public ShopAdapter(Context mContext, List<ShopCarOrderE.EntityBean.ShopInfoBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.shop, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Built on every bind; the error drawable takes the picture's place when the load fails.
        RequestOptions options = new RequestOptions().error(R.drawable.defualthead);
        // Glide.with ties the request to mContext, and into() on a recycled ImageView replaces
        // that view's earlier request, so a row does not end up showing a previous item's image.
        Glide.with(mContext).load(mList.get(position).getImage()).apply(options).into(holder.iv_Image);
        holder.tv_Title.setText(mList.get(position).getName());
        // The unit price is shown exactly as the bean returns it, with no currency text added.
        holder.tv_Price.setText(mList.get(position).getUnit_price());
        // The quantity is prefixed with "X", so an item count of 3 shows as "X3".
        holder.tv_Number.setText("X" + mList.get(position).getItemCount());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_Image;
        private TextView tv_Number, tv_Price, tv_Title;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_Number = itemView.findViewById(R.id.tv_Number);
            tv_Price = itemView.findViewById(R.id.tv_Price);
            tv_Title = itemView.findViewById(R.id.tv_Title);
            iv_Image = itemView.findViewById(R.id.iv_Image);
        }

    }

}
