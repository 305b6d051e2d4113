/*
 * Shows recommended live courses as cards in a RecyclerView and opens a course detail screen when
 * a card is tapped. The caller supplies a context and the list of LiveBean entries. getItemCount
 * and onBindViewHolder read that list directly, so its size sets the row count and each bind pulls
 * one entry by index. ViewHolder looks up the card's views once per inflation, so binding only
 * sets text, visibility, the teacher image and the click handler.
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

public class OrderLiveAdapter extends RecyclerView.Adapter<OrderLiveAdapter.ViewHolder> {
    private Context mContext;
    private List<OrderDetailE.RecommendProduct.LiveBean> mList;

    public OrderLiveAdapter(Context context, List<OrderDetailE.RecommendProduct.LiveBean> list) {
        mContext = context;
        mList = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row layout params from the
        // RecyclerView while leaving the attaching to the RecyclerView itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.success_live, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tv_Title.setText(mList.get(position).getTitle());
        holder.tv_Time.setText(mList.get(position).getDate());
        // A privilege status of 0 hides the tag and any other value shows it. Both branches set
        // visibility because a recycled holder keeps the state of the row it last showed.
        if (mList.get(position).getPrivilege_status() == 0) {
            holder.tv_IsPrivilege.setVisibility(View.GONE);
        }else{
            holder.tv_IsPrivilege.setVisibility(View.VISIBLE);
        }
        // The play count is joined with a fixed label, e.g. 120 becomes "120" followed by the
        // label text.
        holder.tv_Number.setText(mList.get(position).getPlay_count() + "人已抢");
        ImageUtils.showHeadPicture(mList.get(position).getTeacher_app_person_img(),holder.iv_Photo);
        holder.tv_Price.setText(mList.get(position).getCurrent_price());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen receives the entry's id, title, image and flash state, the
                // last turned into a String, plus a fixed source tag.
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
