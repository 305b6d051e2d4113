/*
 * Shows purchased live courses as rows. Each row has a name, a start-to-end time span, a status
 * badge chosen from the numeric watch type, and a nested horizontal strip of head photos when the
 * course has any. Tapping a row opens Course_DetailsA with the course's name, live id, start and
 * end times, and a learn_status extra. On each bind the nested strip gets a fresh
 * BuyHeaderPhotoAdapter and layout manager built from the current row's head-photo list.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.NewClassServiceListE;
import com.selvobex.jinyingjie.Course_DetailsA;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class ListBuy_coursesAdapter extends RecyclerView.Adapter<ListBuy_coursesAdapter.ViewHolder> {
    private List<NewClassServiceListE.EntityBean.LiveListBuyBean> list;
    private Context context;

    public ListBuy_coursesAdapter(Context context, List<NewClassServiceListE.EntityBean.LiveListBuyBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.class_servicelist_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Both branches set visibility, so a recycled row whose strip was hidden shows it again
        // when the next course has photos; an empty list hides the strip and skips building an
        // adapter.
        if (list.get(position).getHead_photo().size() > 0) {
            BuyHeaderPhotoAdapter adapter = new BuyHeaderPhotoAdapter(list.get(position).getHead_photo(), context);
            // A new horizontal LinearLayoutManager replaces the previous row's manager, so the
            // strip's scroll state starts fresh on each bind.
            holder.recyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            holder.recyclerview.setAdapter(adapter);
            holder.recyclerview.setVisibility(View.VISIBLE);
        } else {
            holder.recyclerview.setVisibility(View.GONE);
        }

        holder.course_textname.setText(list.get(position).getName());
        // Start and end are joined with a hyphen: start 09:00 and end 10:30 give 09:00-10:30.
        holder.course_texttime.setText(list.get(position).getStart_time() + "-" + list.get(position).getEnd_time());

        //直播状态：0未开始，1开始学习，2学习中，3已完成
        int watchType = Integer.parseInt(list.get(position).getWatch_type());

        // The parse above throws NumberFormatException before this switch when the watch type is
        // null or not numeric. Status 0 gets grey text on one background. Statuses 1 to 3 share
        // another background with white text and differ only in label. Any other value leaves the
        // badge as the recycled row last showed it.
        switch (watchType) {
            case 0:
                holder.tv_watch_type.setText("未开始");
                holder.tv_watch_type.setBackgroundResource(R.drawable.backtextcolor004);
                holder.tv_watch_type.setTextColor(Color.parseColor("#999999"));
                break;
            case 1:
                holder.tv_watch_type.setText("开始学习");
                holder.tv_watch_type.setBackgroundResource(R.drawable.a_login_2);
                holder.tv_watch_type.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case 2:
                holder.tv_watch_type.setText("学习中");
                holder.tv_watch_type.setBackgroundResource(R.drawable.a_login_2);
                holder.tv_watch_type.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case 3:
                holder.tv_watch_type.setText("已完成");
                holder.tv_watch_type.setBackgroundResource(R.drawable.a_login_2);
                holder.tv_watch_type.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            default:
                break;
        }

        // The listener is replaced on each bind and captures the bound position, so at tap time
        // list.get(position) reads whatever bean then sits at that index; learn_status is sent as
        // "1" for every row.
        holder.class_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(context, Course_DetailsA.class);
                intent2.putExtra("title", list.get(position).getName());
                intent2.putExtra("id", list.get(position).getLive_id());
                intent2.putExtra("starttime", list.get(position).getStart_time());
                intent2.putExtra("endtime", list.get(position).getEnd_time());
                intent2.putExtra("learn_status", "1");
                context.startActivity(intent2);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView course_textname;
        TextView course_texttime,tv_watch_type;
        LinearLayout course_image1;
        RecyclerView recyclerview;
        LinearLayout class_item;

        /**
         * Resolves the row's child views once so later binds reuse them.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            course_textname = itemView.findViewById(R.id.course_textname);
            course_texttime = itemView.findViewById(R.id.course_texttime);
            course_image1 = itemView.findViewById(R.id.course_image1);
            class_item = itemView.findViewById(R.id.class_item);
            tv_watch_type = itemView.findViewById(R.id.tv_watch_type);
            recyclerview = itemView.findViewById(R.id.recyclerview);
        }
    }
}
