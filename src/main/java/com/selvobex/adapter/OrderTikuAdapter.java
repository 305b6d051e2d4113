/*
 * Shows recommended question-bank products as cards in a RecyclerView, using the live-course card
 * layout. A tap opens the course detail screen with the same extras and source tag as the live
 * list. Each bind reads one TikuBean by position to set title, date, privilege tag, play count,
 * teacher image and price, while ViewHolder looks up the card's views once per inflation.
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

import com.selvobex.entity.OrderDetailE;
import com.selvobex.jinyingLive.JinYingJieDetailsA;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;
import com.selvobex.view.CircleImageView;

import java.util.List;

public class OrderTikuAdapter extends RecyclerView.Adapter<OrderTikuAdapter.ViewHolder> {
    private Context mContext;
    private List<OrderDetailE.RecommendProduct.TikuBean> mList;


    public OrderTikuAdapter(Context context, List<OrderDetailE.RecommendProduct.TikuBean> list) {
        mContext = context;
        mList = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This is the same layout that OrderLiveAdapter inflates, so both lists rely on the same
        // view ids.
        View view = LayoutInflater.from(mContext).inflate(R.layout.success_live, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tv_Title.setText(mList.get(position).getTitle());
        holder.tv_Time.setText(mList.get(position).getDate());
        // Status 0 hides the privilege tag and other values show it; setting visibility in both
        // branches keeps a recycled card from carrying a previous row's state.
        if (mList.get(position).getPrivilege_status() == 0) {
            holder.tv_IsPrivilege.setVisibility(View.GONE);
        }else{
            holder.tv_IsPrivilege.setVisibility(View.VISIBLE);
        }
        // The count is joined with a fixed label, e.g. 45 gives "45" followed by the label text.
        holder.tv_Number.setText(mList.get(position).getPlay_count() + "人已抢");
        ImageUtils.showHeadPicture(mList.get(position).getTeacher_app_person_img(),holder.iv_Photo);
        holder.tv_Price.setText(mList.get(position).getCurrent_price());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flash state is passed as a String by joining it with an empty string, while id,
                // title and image go in as the bean returns them.
                Intent intent = new Intent();
                intent.putExtra("source", "直播列表");
                intent.setClass(mContext, JinYingJieDetailsA.class);
                intent.putExtra("id", mList.get(position).getId());
                intent.putExtra("title", mList.get(position).getTitle());
                intent.putExtra("image", mList.get(position).getImage());
                intent.putExtra("flash_state", mList.get(position).getFlash_state()+"");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list supplied to the constructor.
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_Title;
        private TextView tv_Time;
        private TextView tv_Price;
        private TextView tv_IsPrivilege; //是否为免费课程计划
        private CircleImageView iv_Photo;
        private TextView tv_TeacherName;
        private TextView tv_Number;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_Title = itemView.findViewById(R.id.tv_Title);
            tv_Time = itemView.findViewById(R.id.tv_Time);
            tv_Price = itemView.findViewById(R.id.tv_Price);
            tv_IsPrivilege = itemView.findViewById(R.id.tv_IsPrivilege);
            iv_Photo = itemView.findViewById(R.id.iv_Photo);
            tv_TeacherName = itemView.findViewById(R.id.tv_TeacherName);
            tv_Number = itemView.findViewById(R.id.tv_Number);
        }
    }
}
