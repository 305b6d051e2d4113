/*
 * Shows exactly two fixed sections in a RecyclerView: row 0 for the entrance assessment list
 * (ruxue) and row 1 for the monthly exam list (yuedu), both read from one
 * Assessment_examinationBean. Each section holds its own nested RecyclerView, filled at bind time
 * with a fresh Admission_assessmentAdapter or Monthly_examAdapter, and swaps to a placeholder
 * layout when its list is null or empty. Taps inside a nested list are forwarded to an
 * Assessment_testListener through Assessment_testClick1 for the first section and
 * Assessment_testClick2 for the second, carrying the index inside that nested list.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.Assessment_examinationBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class Assessment_testAdapter  extends RecyclerView.Adapter {

    private Context mContext;
    private Assessment_examinationBean assessment_examinationBean;

    public Assessment_testAdapter(Context context, Assessment_examinationBean bean) {
        mContext = context;
        assessment_examinationBean = bean;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types inflate the same item layout; they differ only in the holder class,
        // which onBindViewHolder relies on when it casts.
        if (viewType == 0){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_assessment_test, parent, false);
            return new ViewHolder1(view);
        }else {
            View view2 = LayoutInflater.from(mContext).inflate(R.layout.item_assessment_test, parent, false);
            return new ViewHolder2(view2);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getItemViewType maps position 0 to type 0, so this branch is the entrance section and
        // the cast matches the holder built in onCreateViewHolder.
        if (getItemViewType(position) == 0) {
            ViewHolder1 viewHolder = (ViewHolder1) holder;
            // Header and placeholder text are set on every bind, before the data is checked.
            viewHolder.tv1.setText("入学测评");
            viewHolder.tv2.setText("暂无入学测评");
            Assessment_examinationBean.EntityBean entity = assessment_examinationBean.getEntity();
            // With a null entity neither branch runs, so rv and ll keep whatever visibility the
            // layout or an earlier bind gave them.
            if (entity != null){
                List<Assessment_examinationBean.EntityBean.RuxueBean> ruxue = entity.getRuxue();
                if (ruxue != null && ruxue.size() > 0) {
                    viewHolder.rv.setVisibility(View.VISIBLE);
                    viewHolder.ll.setVisibility(View.GONE);
                    // A new layout manager and nested adapter are created each time this row is
                    // bound.
                    LinearLayoutManager manager = new LinearLayoutManager(mContext);
                    manager.setAutoMeasureEnabled(true);
                    viewHolder.rv.setLayoutManager(manager);
                    Admission_assessmentAdapter admission_assessmentAdapter = new Admission_assessmentAdapter(mContext, ruxue);
                    viewHolder.rv.setAdapter(admission_assessmentAdapter);
                    // Turning off nested scrolling leaves scroll handling to the outer list.
                    viewHolder.rv.setNestedScrollingEnabled(false);

                    admission_assessmentAdapter.setAdmissionAssessmentListener(new Admission_assessmentAdapter.Admission_assessmentListener() {
                        @Override
                        public void Admission_assessmentClick(int position) {
                            if(assessmentTestListener!=null){
                                assessmentTestListener.Assessment_testClick1(position);
                            }
                        }
                    });
                }else{
                    viewHolder.rv.setVisibility(View.GONE);
                    viewHolder.ll.setVisibility(View.VISIBLE);
                }

            }



        }
        else {
            // Reached for every position other than 0; with getItemCount fixed at 2 that is only
            // position 1, the monthly section.
            ViewHolder2 viewHolder = (ViewHolder2) holder;
            viewHolder.tv1.setText("月度考试");
            viewHolder.tv2.setText("暂无月度考试");
            Assessment_examinationBean.EntityBean entity = assessment_examinationBean.getEntity();
            if (entity != null){
                List<Assessment_examinationBean.EntityBean.YueduBean> yuedu = entity.getYuedu();
                if (yuedu!= null && yuedu.size() > 0) {
                    viewHolder.rv.setVisibility(View.VISIBLE);
                    viewHolder.ll.setVisibility(View.GONE);
                    LinearLayoutManager manager2 = new LinearLayoutManager(mContext);
                    manager2.setAutoMeasureEnabled(true);
                    viewHolder.rv.setLayoutManager(manager2);
                    Monthly_examAdapter monthly_examAdapter = new Monthly_examAdapter(mContext, yuedu);
                    viewHolder.rv.setAdapter(monthly_examAdapter);
                    viewHolder.rv.setNestedScrollingEnabled(false);
                    monthly_examAdapter.setMonthlyExamListener(new Monthly_examAdapter.Monthly_examListener() {
                        @Override
                        public void Monthly_examClick(int position) {
                            if(assessmentTestListener!=null){
                                assessmentTestListener.Assessment_testClick2(position);
                            }
                        }
                    });
                }else {
                    viewHolder.rv.setVisibility(View.GONE);
                    viewHolder.ll.setVisibility(View.VISIBLE);
                }
            }



        }
    }
    @Override
    public int getItemViewType(int position) {
        if(position==0){
            return 0;
        }
        else{
            return 1;
        }

    }

    public void setAssessmentTestListener(Assessment_testListener assessmentTestListener) {
        this.assessmentTestListener = assessmentTestListener;
    }

    private Assessment_testListener assessmentTestListener;
    public interface Assessment_testListener{
        void Assessment_testClick1(int position);
        void Assessment_testClick2(int position);
    }

    @Override
    public int getItemCount() {
        // Always two sections whether or not the bean has data; the bean itself must be non-null
        // because both bind branches call getEntity on it.
        return 2;
    }

    public class ViewHolder1 extends RecyclerView.ViewHolder {
            private TextView tv1,tv2;
            private RecyclerView rv;
            private LinearLayout ll;
        public ViewHolder1(@NonNull View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.item_assessment_test_tv1);
            tv2 = itemView.findViewById(R.id.item_assessment_test_tv2);
            rv = itemView.findViewById(R.id.item_assessment_test_rv);
            ll = itemView.findViewById(R.id.item_assessment_test_ll);
        }
    }
    /**
     * Same fields and ids as ViewHolder1; the separate class only marks the monthly section for
     * the casts in onBindViewHolder.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {
        private TextView tv1,tv2;
        private RecyclerView rv;
        private LinearLayout ll;
        public ViewHolder2(@NonNull View itemView) {
            super(itemView);

            tv1 = itemView.findViewById(R.id.item_assessment_test_tv1);
            tv2 = itemView.findViewById(R.id.item_assessment_test_tv2);
            rv = itemView.findViewById(R.id.item_assessment_test_rv);
            ll = itemView.findViewById(R.id.item_assessment_test_ll);
        }
    }
}
