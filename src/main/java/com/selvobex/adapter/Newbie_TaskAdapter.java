/*
 * Lists tasks in a RecyclerView, each row showing the task's name, a plus-prefixed integral value,
 * and one of two status views. A click on tv_status is passed on as the row position to the
 * listener registered through setmOnItemClickListener.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.Newbie_taskBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class Newbie_TaskAdapter extends RecyclerView.Adapter<Newbie_TaskAdapter.ViewHolder> {
    private Context context;
    /**
     * Rows come from this list by position, and getItemCount returns its size.
     */
    private List<Newbie_taskBean.EntityBean> data;

    public Newbie_TaskAdapter(Context context, List<Newbie_taskBean.EntityBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Called from the tv_status click handler, so it has to be set before any tv_status view is
     * clicked.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    @NonNull
    @Override
    public Newbie_TaskAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent but attachToRoot false, so the row uses the parent's layout
        // params and RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.newbie_task, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //设置显示 TextView
        holder.tv_title.setText(data.get(position).getName());
        holder.tv_number.setText("+"+data.get(position).getIntegral());
        // equals(0) compares against a boxed Integer 0, so tv_status shows only when getStatus
        // returns an Integer equal to 0; any other value, Long 0 included, shows tv_statuss.
        if (data.get(position).getStatus().equals(0)){
            holder.tv_status.setVisibility(View.VISIBLE);
            holder.tv_statuss.setVisibility(View.GONE);
        }else{
            holder.tv_status.setVisibility(View.GONE);
            holder.tv_statuss.setVisibility(View.VISIBLE);
        }
        // The handler captures the position given to this bind and forwards it to the listener
        // unchanged.
        holder.tv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the four TextViews found once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title,tv_number,tv_status,tv_statuss;

        public ViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_number = view.findViewById(R.id.tv_number);
            tv_status = view.findViewById(R.id.tv_status);
            tv_statuss = view.findViewById(R.id.tv_statuss);
        }
    }
}
