/*
 * Shows YueduBean entries as RecyclerView rows, each with a test name, an exam time and a status
 * label. onCreateViewHolder inflates the item layout, and ViewHolder looks up the three TextViews
 * once per row view. onBindViewHolder fills them from the entry at the position. Row taps go to a
 * listener that setMonthlyExamListener may set or replace at any time.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.Assessment_examinationBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class Monthly_examAdapter extends RecyclerView.Adapter<Monthly_examAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Must not be null, because getItemCount calls size() on it directly.
     */
    private List<Assessment_examinationBean.EntityBean.YueduBean> mList;
    private Monthly_examListener monthlyExamListener;

    public Monthly_examAdapter(Context mContext, List<Assessment_examinationBean.EntityBean.YueduBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_item_assessment_test, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv1.setText(mList.get(position).getTest_name());
        holder.tv2.setText(mList.get(position).getExamTime());
        // Statuses 0, 1, 3 and any other value each set a fixed label, the no_assessment_shape
        // background and white text. Status 1 and unknown values share the same label. Status 2
        // instead shows "正确率: " followed by getTinum(), in black, and leaves the background
        // unchanged.
        int status = mList.get(position).getStatus();
        if (status == 0) {
            holder.tv3.setText("未开考");
            holder.tv3.setBackgroundResource(R.drawable.no_assessment_shape);
            holder.tv3.setTextColor(mContext.getResources().getColor(bokecc.sdk.R.color.white));
        } else if (status == 1) {
            holder.tv3.setText("去考试");
            holder.tv3.setBackgroundResource(R.drawable.no_assessment_shape);
            holder.tv3.setTextColor(mContext.getResources().getColor(bokecc.sdk.R.color.white));
        } else if (status == 2) {
            holder.tv3.setText("正确率: " + mList.get(position).getTinum());
            holder.tv3.setTextColor(mContext.getResources().getColor(bokecc.sdk.R.color.black));
        } else if (status == 3) {
            holder.tv3.setText("去补考");
            holder.tv3.setBackgroundResource(R.drawable.no_assessment_shape);
            holder.tv3.setTextColor(mContext.getResources().getColor(bokecc.sdk.R.color.white));
        } else {
            holder.tv3.setText("去考试");
            holder.tv3.setBackgroundResource(R.drawable.no_assessment_shape);
            holder.tv3.setTextColor(mContext.getResources().getColor(bokecc.sdk.R.color.white));
        }
        // The listener field is read at click time, so one set after binding still receives taps.
        // A null listener makes taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (monthlyExamListener != null) {
                    monthlyExamListener.Monthly_examClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv1, tv2, tv3;

        public ViewHolder(View view) {
            super(view);
            tv1 = (TextView) view.findViewById(R.id.item_item_assessment_test_tv1);
            tv2 = (TextView) view.findViewById(R.id.item_item_assessment_test_tv2);
            tv3 = (TextView) view.findViewById(R.id.item_item_assessment_test_tv3);
        }
    }

    /**
     * Receives the adapter position that was captured when the row was bound.
     */
    public interface Monthly_examListener {
        void Monthly_examClick(int position);
    }

    public void setMonthlyExamListener(Monthly_examListener monthlyExamListener) {
        this.monthlyExamListener = monthlyExamListener;
    }

}
