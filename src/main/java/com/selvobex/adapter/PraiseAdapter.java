/*
 * Shows praise entries in a RecyclerView with the comment text, like count, mobile number and
 * avatar, and opens the linked live session's details screen when a row is tapped. Each bind reads
 * the entry at its position, and the click handler passes the live session's id, name, image and
 * flash state as intent extras.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.HomePageList;
import com.selvobex.jinyingLive.JinYingJieDetailsA;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;
import com.selvobex.view.CircleImageView;

import java.util.List;

public class PraiseAdapter extends RecyclerView.Adapter<PraiseAdapter.ViewHolder> {
    private Context mContext;
    private List<HomePageList.EntityBean.PraiseBean> mList;

    public PraiseAdapter(Context context, List<HomePageList.EntityBean.PraiseBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView iv_Picture;
        private TextView tv_Title, tv_Phone, tv_Num;

        public ViewHolder(View view) {
            super(view);
            iv_Picture = view.findViewById(R.id.iv_Picture);
            tv_Title = view.findViewById(R.id.tv_Title);
            tv_Phone = view.findViewById(R.id.tv_Phone);
            tv_Num = view.findViewById(R.id.tv_Num);
        }
    }

    @Override
    public PraiseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View holder = LayoutInflater.from(mContext).inflate(R.layout.praise, parent, false);
        return new PraiseAdapter.ViewHolder(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull PraiseAdapter.ViewHolder holder, final int position) {

        holder.tv_Title.setText(mList.get(position).getContent());
        // The like count gets the suffix 人赞同, e.g. 12 becomes "12人赞同".
        holder.tv_Num.setText(mList.get(position).getLike_num() + "人赞同");
        holder.tv_Phone.setText(mList.get(position).getMobile());
        // Loading and displaying the avatar from the entry's URL is left to
        // ImageUtils.showHeadPicture.
        ImageUtils.showHeadPicture(mList.get(position).getAvatar_img(), holder.iv_Picture);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed at bind time, and getLive_info() must be non-null for the
                // tapped entry or the click throws.
                Intent intent = new Intent();
                intent.setClass(v.getContext(), JinYingJieDetailsA.class);
                // The details screen receives a fixed source label and the session fields;
                // flash_state is appended to "" so it goes as a String, e.g. 1 becomes "1".
                intent.putExtra("source", "直播列表");
                intent.putExtra("id", mList.get(position).getLive_info().getId());
                intent.putExtra("title", mList.get(position).getLive_info().getName());
                intent.putExtra("image", mList.get(position).getLive_info().getImage());
                intent.putExtra("flash_state", mList.get(position).getLive_info().getFlash_state()+"");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
