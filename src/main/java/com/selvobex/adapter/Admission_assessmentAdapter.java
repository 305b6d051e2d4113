/*
 * Binds a list of exam entries to rows that each show a name, an exam time and a status label. The
 * entry's status code picks the label text and colours. A tap on a row passes that row's position
 * to a listener, which is optional and set after construction; taps do nothing until one is set.
 * The list given to the constructor is used for both the row count and binding, so it must not be
 * null.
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

public class Admission_assessmentAdapter extends RecyclerView.Adapter<Admission_assessmentAdapter.ViewHolder> {

    /**
     * Used to inflate rows and to resolve colour resources while binding.
     */
    private Context mContext;
    /**
     * Backing list. Positions passed to the listener index into this list.
     */
    private List<Assessment_examinationBean.EntityBean.RuxueBean> mList;
    private Admission_assessmentListener admissionAssessmentListener;

    public Admission_assessmentAdapter(Context mContext, List<Assessment_examinationBean.EntityBean.RuxueBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setAdmissionAssessmentListener(Admission_assessmentListener admissionAssessmentListener) {
        this.admissionAssessmentListener = admissionAssessmentListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_item_assessment_test,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder. tv1.setText(mList.get(position).getTest_name());
        holder. tv2.setText(mList.get(position).getExamTime());

        // Status codes 0 to 3 each have a label, and any other value falls through to the same
        // "去考试" label as 1. Every branch except 2 sets the shaped background with white text.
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
            // Text is string concatenation, so a getTinum() value of 80 shows as "正确率: 80". This
            // branch sets no background resource, only black text.
            holder.tv3.setText("正确率: " + mList.get(position).getTinum());
            holder.tv3.setTextColor(mContext.getResources().getColor(bokecc.sdk.R.color.black));
        } else if (status == 3) {
            holder.tv3.setText("去补考");
            holder.tv3.setBackgroundResource(R.drawable.no_assessment_shape);
            holder.tv3.setTextColor(mContext.getResources().getColor(bokecc.sdk.R.color.white));
        }else {
            holder.tv3.setText("去考试");
            holder.tv3.setBackgroundResource(R.drawable.no_assessment_shape);
            holder.tv3.setTextColor(mContext.getResources().getColor(bokecc.sdk.R.color.white));
        }

        // The click handler captures the position this row was bound with, not the holder's
        // current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional, so taps are ignored until
                // setAdmissionAssessmentListener is called.
                if(admissionAssessmentListener == null){
                    return;
                }
                admissionAssessmentListener.Admission_assessmentClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the constructor's list directly, so a null list fails here.
        return mList.size();
    }

    /**
     * Looks up the three text views once per inflated row so that each rebind only sets their
     * values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv1, tv2, tv3;

        public ViewHolder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.item_item_assessment_test_tv1);
            tv2 = itemView.findViewById(R.id.item_item_assessment_test_tv2);
            tv3 = itemView.findViewById(R.id.item_item_assessment_test_tv3);
        }
    }

    /**
     * Callback for row taps; index is the bound position in the adapter's list.
     */
    public interface Admission_assessmentListener{
        void Admission_assessmentClick(int index);
    }
}
