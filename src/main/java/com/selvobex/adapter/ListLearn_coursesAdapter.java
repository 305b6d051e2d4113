/*
 * Binds LiveListLearnBean live sessions into RecyclerView rows inflated from
 * class_servicelist_item. onBindViewHolder fills each row with the session name, a start-end time
 * range, a nested horizontal list of head photos and a status badge chosen from watch_type.
 * Tapping a row opens Course_DetailsA and passes the session's fields as extras. getItemCount and
 * every bind read the same list reference given to the constructor.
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

public class ListLearn_coursesAdapter extends RecyclerView.Adapter<ListLearn_coursesAdapter.ViewHolder> {

    /**
     * Rows are read by adapter position. Only the reference is stored, so changes made through the
     * caller's list appear once the caller notifies the adapter.
     */
    private List<NewClassServiceListE.EntityBean.LiveListLearnBean> list;
    private Context context;

    public ListLearn_coursesAdapter(Context context, List<NewClassServiceListE.EntityBean.LiveListLearnBean> list) {

        this.context = context;
        this.list = list;
    }


    /**
     * Caches the views of one inflated row, so binding does not repeat findViewById for every
     * position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView course_textname, course_texttime, tv_watch_type;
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
    public ListLearn_coursesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                  int viewType) {
        // Inflating with the parent but attachToRoot false gives the row layout params from the
        // RecyclerView, while leaving attachment to the RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.class_servicelist_item,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The nested photo list is shown only when the session has at least one head photo. The
        // else branch sets GONE so that a recycled row that had photos neither keeps them nor
        // leaves blank space. A new LearnHeaderPhotoAdapter and a new horizontal
        // LinearLayoutManager are created on every bind.
        if (list.get(position).getHead_photo().size()>0){
            LearnHeaderPhotoAdapter photoAdapter = new LearnHeaderPhotoAdapter(list.get(position).getHead_photo(), context);
            holder.recyclerview.setLayoutManager(new LinearLayoutManager(context,
                    LinearLayoutManager.HORIZONTAL, false));
            holder.recyclerview.setAdapter(photoAdapter);
            holder.recyclerview.setVisibility(View.VISIBLE);
        }else {
            holder.recyclerview.setVisibility(View.GONE);
        }
        holder.course_textname.setText(list.get(position).getName());
        // Joins start and end with a hyphen, so a start of "09:00" and an end of "10:00" show as
        // "09:00-10:00".
        holder.course_texttime.setText(list.get(position).getStart_time() + "-" +
                list.get(position).getEnd_time());


        // watch_type is a numeric string, and Integer.parseInt throws NumberFormatException for
        // anything else. Case 0 gives grey text on backtextcolor004. Cases 1 to 3 share white text
        // on a_login_2 and differ only in the label. Any other number matches no case, so the
        // badge keeps whatever was set before.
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

        // The listener captures the position from bind time and looks the item up again when
        // tapped. From this adapter, learn_status is always sent as "1".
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
        // Counts the entries in the list passed to the constructor. A null list is not handled
        // here.
        return list.size();
    }


}
