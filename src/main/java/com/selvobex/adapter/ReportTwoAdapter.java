/*
 * Shows each question type's correct rate in a RecyclerView, one row per
 * QuestionTypeCorrectRateBean with the rate and the type name. Rows are inflated into the parent
 * without being attached and are bound straight from the list passed to the constructor, which is
 * stored by reference.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.GetReportCenterBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class ReportTwoAdapter extends RecyclerView.Adapter<ReportTwoAdapter.ViewHolder> {

    private List<GetReportCenterBean.EntityBean.QuestionTypeCorrectRateBean> list;
    private Context context;

    public ReportTwoAdapter(List<GetReportCenterBean.EntityBean.QuestionTypeCorrectRateBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ReportTwoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.projectreportadapter, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ReportTwoAdapter.ViewHolder holder, int position) {
        GetReportCenterBean.EntityBean.QuestionTypeCorrectRateBean bean = list.get(position);
        // The rate gets a percent sign and is not computed here: a value of 75 shows "75%".
        holder.tv_num.setText(bean.getCorrect_rate() + "%");
        // Concatenating with an empty string turns a null type name into the text "null" instead
        // of throwing.
        holder.tv_title.setText("" + bean.getType_name());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_num, tv_title;

        public ViewHolder(View view) {
            super(view);
            tv_num = view.findViewById(R.id.tv_num);
            // tv_title is found with an id from the live UI library's R class, while tv_num uses
            // the app's R.
            tv_title = view.findViewById(com.baijiayun.live.ui.R.id.tv_title);

        }
    }
}
