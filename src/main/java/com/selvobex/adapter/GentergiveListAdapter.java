/*
 * RecyclerView adapter that shows entries with their content, time, answer count and like count,
 * and opens a details screen when a row is tapped. The click handler passes the entry's id as
 * "community_id" to CourseNewest_ParticularsActivity.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.GentergiveListBean;
import com.selvobex.jinyingjie.CourseNewest_ParticularsActivity;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class GentergiveListAdapter extends RecyclerView.Adapter<GentergiveListAdapter.ViewHolder> {

    private List<GentergiveListBean.EntityBean.ListBean> list;
    private Context context;

    public GentergiveListAdapter(Context context, List<GentergiveListBean.EntityBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gentergivelayout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_title.setText(list.get(position).getContent());
        holder.tv_time.setText(list.get(position).getCtime());
        // Counts get fixed label prefixes; for example a comment_num of 5 shows as "回答 5".
        holder.tv_answer.setText("回答 "+list.get(position).getComment_num());
        holder.tv_question.setText("想问 "+list.get(position).getLike_num());

        // A new listener on each bind captures the position at bind time, and the entry's id is
        // read from the list only when the row is clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CourseNewest_ParticularsActivity.class);
                intent.putExtra("community_id", list.get(position).getId());
                context.startActivity(intent);

            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Finds the four text views once when the holder is created, so binding only sets their text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title, tv_answer, tv_question, tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_answer = (TextView) itemView.findViewById(R.id.tv_answer);
            tv_question = (TextView) itemView.findViewById(R.id.tv_question);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }


}
