/*
 * Shows daily tasks in a RecyclerView, one row per task with its name, a "+points" label and one
 * of two status views. Which status view appears depends on whether the task's status equals 0. A
 * tap on tv_status is forwarded by position to the listener set through setmOnItemClickListener.
 * That listener is called without a null check, so it must be set before such a tap.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.Daily_taskBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class Daily_TaskAdapter extends RecyclerView.Adapter<Daily_TaskAdapter.ViewHolder> {
    private List<Daily_taskBean.EntityBean> data;
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public Daily_TaskAdapter(Context context, List<Daily_taskBean.EntityBean> data) {
        this.context = context;
        this.data = data;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.newbie_task,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_title.setText(data.get(position).getName());
        holder.tv_number.setText("+"+data.get(position).getIntegral());
        // equals(0) compares against a boxed Integer 0; status 0 shows tv_status, and any other
        // status shows tv_statuss.
        if(data.get(position).getStatus().equals(0)){
            holder.tv_status.setVisibility(View.VISIBLE);
            holder.tv_statuss.setVisibility(View.GONE);
        }else{
            holder.tv_status.setVisibility(View.GONE);
            holder.tv_statuss.setVisibility(View.VISIBLE);
        }
        // Only the task with id 14 gets a progress suffix, e.g. a flag of 2 and exec_times of 5
        // append "(2/5)" to the name set just above.
        if(data.get(position).getId().equals(14)){
            holder.tv_title.setText(data.get(position).getName()+"("+data.get(position).getFlag()+"/"+data.get(position).getExec_times()+")");
        }
        holder.tv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time; the handler is attached on every
                // row, but only status-0 rows show tv_status.
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_title;
        private TextView tv_number;
        private TextView tv_status;
        private TextView tv_statuss;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_statuss = itemView.findViewById(R.id.tv_statuss);
        }
    }
}
