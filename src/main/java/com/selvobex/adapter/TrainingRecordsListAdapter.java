/*
 * RecyclerView adapter for training records. Each row shows the name, plus the project, start and
 * end time with fixed label prefixes. A tap on tv_btn reports the row position to the listener set
 * through setmOnItemClickListener, which must be set before any tap. Views are inflated with the
 * parent's context, so the adapter keeps no Context of its own.
 */
package com.selvobex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.TrainingRecordsBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class TrainingRecordsListAdapter extends RecyclerView.Adapter<TrainingRecordsListAdapter.ViewHolder> {
    private List<TrainingRecordsBean.EntityBean.ListBean> list;
    private TrainingRecordsListAdapter.OnItemClickListener mOnItemClickListener;

    public TrainingRecordsListAdapter(List<TrainingRecordsBean.EntityBean.ListBean> list) {
        this.list = list;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public TrainingRecordsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params but leaves adding the view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trainingrecordslist_adapter, parent, false);
        return new TrainingRecordsListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TrainingRecordsListAdapter.ViewHolder holder, int position) {
        // A new listener is set on every bind, which replaces the one left from the view's earlier
        // binding, so a tap reports the position of the current record.
        holder.tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(position);
            }
        });
        TrainingRecordsBean.EntityBean.ListBean listBean = list.get(position);
        // The name shows raw; the other three fields get a label prefix.
        holder.tv_name.setText(listBean.getNew_live_name());
        holder.tv_project.setText("训练项目：" + listBean.getExercise_name());
        holder.tv_time_start.setText("开始时间：" + listBean.getStart_time());
        holder.tv_time_end.setText("结束时间：" + listBean.getEnd_time());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the five text views; tv_btn is the only tap target.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_project, tv_time_start, tv_time_end, tv_btn;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_project = itemView.findViewById(R.id.tv_project);
            tv_time_start = itemView.findViewById(R.id.tv_time_start);
            tv_time_end = itemView.findViewById(R.id.tv_time_end);
            tv_btn = itemView.findViewById(R.id.tv_btn);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
