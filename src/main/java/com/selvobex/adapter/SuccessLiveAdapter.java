/*
 * Binds a list of live-session recommendations to rows of the success_live layout, and a tap on a
 * row starts JinYingJieDetailsA with that item's id, title, image and flash state. The adapter
 * reads only the list passed to its constructor, so the caller owns that list and must notify the
 * adapter after changing it. Each bind sets every displayed field again because RecyclerView
 * reuses holders across rows.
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

import com.selvobex.entity.Success_CancleBean;
import com.selvobex.jinyingLive.JinYingJieDetailsA;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;
import com.selvobex.view.CircleImageView;

import java.util.List;

public class SuccessLiveAdapter extends RecyclerView.Adapter<SuccessLiveAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Rows in display order; getItemCount returns its size, so a null list makes that call throw a
     * NullPointerException.
     */
    private List<Success_CancleBean.EntityBean.RecommendProductBean.LiveBean> mList;

    public SuccessLiveAdapter(Context mContext, List<Success_CancleBean.EntityBean.RecommendProductBean.LiveBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.success_live, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.tv_Title.setText(mList.get(position).getTitle());
        holder.tv_Time.setText(mList.get(position).getDate());
        // A privilege status of 0 hides the privilege tag and any other value shows it; both
        // branches are needed so a reused holder does not keep the previous row's visibility.
        if(mList.get(position).getPrivilege_status()==0){
            holder.tv_IsPrivilege.setVisibility(View.GONE);
        }else{
            holder.tv_IsPrivilege.setVisibility(View.VISIBLE);
        }
        // The count is joined to a fixed suffix with no formatting, so a play count of 25 shows as
        // 25人已抢.
        holder.tv_Number.setText(mList.get(position).getPlay_count()+"人已抢");
        // The teacher portrait is loaded through ImageUtils.showHeadPicture into the round image
        // view.
        ImageUtils.showHeadPicture(mList.get(position).getTeacher_app_person_img(), holder.iv_Photo);
        holder.tv_Price.setText(mList.get(position).getCurrent_price());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra("source","直播列表");
                intent.setClass(mContext,JinYingJieDetailsA.class);
                // The listener reads the row at the position captured when it was bound, and
                // flash_state is sent as a string, so 1 becomes "1".
                intent.putExtra("id",mList.get(position).getId());
                intent.putExtra("title",mList.get(position).getTitle());
                intent.putExtra("image",mList.get(position).getImage());
                intent.putExtra("flash_state",mList.get(position).getFlash_state()+"");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Resolves each view once when a row layout is inflated, so later binds do not search the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_Title;
        private TextView tv_Time;
        private TextView tv_Price;
        private TextView tv_IsPrivilege;
        private CircleImageView iv_Photo;
        private TextView tv_TeacherName;
        private TextView tv_Number;

        public ViewHolder(@NonNull View itemview) {
            super(itemview);
            tv_Title = itemview.findViewById(R.id.tv_Title);
            tv_Time = itemview.findViewById(R.id.tv_Time);
            tv_Price = itemview.findViewById(R.id.tv_Price);
            tv_IsPrivilege = itemview.findViewById(R.id.tv_IsPrivilege);
            iv_Photo = itemview.findViewById(R.id.iv_Photo);
            tv_TeacherName = itemview.findViewById(R.id.tv_TeacherName);
            tv_Number = itemview.findViewById(R.id.tv_Number);
        }
    }
}
