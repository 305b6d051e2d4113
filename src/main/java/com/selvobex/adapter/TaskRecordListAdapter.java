/*
 * Binds task records to a RecyclerView, one taskrecordlistadapter row per EntityBean, showing its
 * time, score and rate. The ll_task block is visible only on the first row, so it sits above the
 * records as a header. Each holder looks up its four views once, when it is created.
 */
package com.selvobex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.TaskRecordBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class TaskRecordListAdapter extends RecyclerView.Adapter<TaskRecordListAdapter.ViewHolser> {

    private List<TaskRecordBean.EntityBean> entity;

    public TaskRecordListAdapter(List<TaskRecordBean.EntityBean> entity){
        this.entity = entity;
    }


    @Override
    public ViewHolser onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.taskrecordlistadapter, parent, false);
        return new ViewHolser(view);
    }

    @Override
    public void onBindViewHolder(ViewHolser holser, int position) {
        final TaskRecordBean.EntityBean task = entity.get(position);
        // Both branches set visibility because a holder first bound at position 0 can later be
        // reused for another position.
        if(position == 0){
            holser.ll_task.setVisibility(View.VISIBLE);
        } else {
            holser.ll_task.setVisibility(View.GONE);
        }
        holser.tv_task_time.setText(task.getExamination_time());
        holser.tv_task_score.setText(task.getScore());
        // The rate gets a percent sign appended, so 85 shows as 85%.
        holser.tv_task_rate.setText(task.getRate()+"%");
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor, so that list must not be null.
        return entity.size();
    }

    public class ViewHolser extends RecyclerView.ViewHolder{

        private TextView tv_task_time;
        private TextView tv_task_score;
        private TextView tv_task_rate;
        private LinearLayout ll_task;

        public ViewHolser(View itemview) {
         super(itemview);
            ll_task = (LinearLayout) itemview.findViewById(R.id.ll_task);
            tv_task_time = (TextView) itemview.findViewById(R.id.tv_task_time);
            tv_task_score = (TextView) itemview.findViewById(R.id.tv_task_score);
            tv_task_rate = (TextView) itemview.findViewById(R.id.tv_task_rate);
        }
    }
}
