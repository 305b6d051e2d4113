/*
 * Binds LiveListUpdateBean live sessions into RecyclerView rows built from the shared
 * class_servicelist_item layout. For each row, onBindViewHolder shows the name, a start-end time
 * range, a horizontal strip of head photos drawn by UpdateHeaderPhotoAdapter and a watch_type
 * status badge. A tap on the row opens Course_DetailsA with the session's title, id and times. The
 * adapter reads straight from the list reference it was constructed with.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.NewClassServiceListE;
import com.selvobex.jinyingjie.Course_DetailsA;
import com.selvobex.jinyingjie.R;

import java.util.List;

/**
 * 类描述：课程列表
 */

public class Listupdate_coursesAdapter extends RecyclerView.Adapter<Listupdate_coursesAdapter.ViewHolder> {

    /**
     * Indexed by adapter position on every bind and tap. The list is held by reference, not
     * copied.
     */
    private List<NewClassServiceListE.EntityBean.LiveListUpdateBean> list;
    private Context context;

    public Listupdate_coursesAdapter(Context context, List<NewClassServiceListE.EntityBean.LiveListUpdateBean> list) {

        this.context = context;
        this.list = list;
    }


    /**
     * Holds the views that findViewById returns for one row, so recycled rows skip the lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView course_textname, course_texttime,tv_watch_type;
        LinearLayout course_image1;
        LinearLayout class_item;
        RecyclerView recyclerview;

        public ViewHolder(View view) {
            super(view);
            course_textname = (TextView) view.findViewById(R.id.course_textname);
            course_texttime = (TextView) view.findViewById(R.id.course_texttime);
            course_image1 = (LinearLayout) view.findViewById(R.id.course_image1);
            class_item = (LinearLayout) view.findViewById(R.id.class_item);
            tv_watch_type = (TextView) view.findViewById(R.id.tv_watch_type);
            recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);

        }
    }

    @Override
    public Listupdate_coursesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                 int viewType) {
        // The parent supplies layout params without attaching the row. RecyclerView performs the
        // attachment itself.
        View view = LayoutInflater.from(context).inflate(R.layout.class_servicelist_item,
                parent, false);
        return new Listupdate_coursesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        //头像列表
        if (list.get(position).getHead_photo().size()>0){
            // Runs only when head_photo holds at least one entry. The else branch hides the strip
            // with GONE, so a recycled row cannot keep photos from another session. Each bind
            // builds a fresh UpdateHeaderPhotoAdapter and horizontal layout manager.
            UpdateHeaderPhotoAdapter photoAdapter = new UpdateHeaderPhotoAdapter(list.get(position).getHead_photo(), context);
            holder.recyclerview.setLayoutManager(new LinearLayoutManager(context,
                    LinearLayoutManager.HORIZONTAL, false));
            holder.recyclerview.setAdapter(photoAdapter);
            holder.recyclerview.setVisibility(View.VISIBLE);
        }else {
            holder.recyclerview.setVisibility(View.GONE);
        }
        holder.course_textname.setText(list.get(position).getName());
        // The time text is start, hyphen, end. For example, "14:00" and "15:30" become
        // "14:00-15:30".
        holder.course_texttime.setText(list.get(position).getStart_time() + "-" +
                list.get(position).getEnd_time());


        // The string watch_type is parsed to an int, and a non-numeric value makes parseInt throw
        // NumberFormatException. Value 0 gets grey text on backtextcolor004. Values 1, 2 and 3 get
        // white text on a_login_2 with their own labels. Numbers outside 0 to 3 leave the badge's
        // earlier text and colours unchanged.
        switch (Integer.parseInt(list.get(position).getWatch_type())) {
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
        }
        // position is captured when the row is bound, and the item is looked up again in the list
        // when it is tapped. learn_status is sent as the fixed string "1", the same value
        // ListLearn_coursesAdapter sends.
        holder.class_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, Course_DetailsA.class);
                intent.putExtra("title", list.get(position).getName());
                intent.putExtra("id", list.get(position).getLive_id());
                intent.putExtra("starttime",list.get(position).getStart_time() );
                intent.putExtra("endtime", list.get(position).getEnd_time() );
                intent.putExtra("learn_status", "1");
                context.startActivity(intent);


            }
        });


    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
        // The row count is the list's size. The list must be non-null.
        return list.size();
    }


}
