/*
 * Shows a single-choice list of school entries with a course name and an optional time range,
 * marking one row as selected. selectorPosition decides which row carries the mark, and
 * changeState moves it and redraws every row. Tapping a row's select icon only reports the
 * position through OnItemClickListener, so the caller must call changeState for the mark to move.
 * For example, with row 2 selected, changeState(0) rebinds all rows, giving row 0 ms_select and
 * row 2 ms_unselect.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.ChangeSchoolBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class ChangeSchoolAdapter extends RecyclerView.Adapter<ChangeSchoolAdapter.ViewHolder> {
    private Context context;
    private List<ChangeSchoolBean.EntityBean.ListBean> list;
    /**
     * Index of the marked row. A value that matches no position, such as -1, leaves every row
     * unmarked.
     */
    private int selectorPosition;
    private ChangeSchoolAdapter.OnItemClickListener mListener;

    public ChangeSchoolAdapter(final Context context, List<ChangeSchoolBean.EntityBean.ListBean> list, int selectorPosition) {
        this.context = context;
        this.list = list;
        this.selectorPosition = selectorPosition;
    }

    public void changeState(int position) {//刷新状态
        this.selectorPosition = position;
        // notifyDataSetChanged rebinds every row, so both the old and the new selection repaint.
        notifyDataSetChanged();
    }

    @Override
    public ChangeSchoolAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.changeschool, parent, false);
        return new ChangeSchoolAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChangeSchoolAdapter.ViewHolder holder, final int position) {
        ChangeSchoolBean.EntityBean.ListBean temp = list.get(position);
        holder.tv_ClassName.setText(temp.getSchool_name());
        holder.tv_Class.setText(temp.getKc_name());
        // tv_Time shows the range only when both times are present; otherwise it is cleared.
        if (!TextUtils.isEmpty(temp.getStart_time())&&!TextUtils.isEmpty(temp.getEnd_time())){
            holder.tv_Time.setText(temp.getStart_time()+"至"+temp.getEnd_time());
        } else {
            holder.tv_Time.setText("");
        }
        // Both branches set a background because holders are recycled and would otherwise keep the
        // previous row's mark.
        if (selectorPosition == position) {
            holder.iv_IsSelect.setBackgroundResource(R.drawable.ms_select);
        } else {
            holder.iv_IsSelect.setBackgroundResource(R.drawable.ms_unselect);
        }
        holder.iv_IsSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener must be set through setmListener before a tap. The position passed is
                // the bind-time index.
                mListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_ClassName, tv_Class, tv_Time;
        private ImageView iv_IsSelect;

        public ViewHolder(View view) {
            super(view);
            tv_ClassName = (TextView) view.findViewById(R.id.tv_ClassName);
            tv_Class = (TextView) view.findViewById(R.id.tv_Class);
            tv_Time = (TextView) view.findViewById(R.id.tv_Time);
            iv_IsSelect = (ImageView) view.findViewById(R.id.iv_IsSelect);
        }
    }

    public void setmListener(ChangeSchoolAdapter.OnItemClickListener Listener) {
        this.mListener = Listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
