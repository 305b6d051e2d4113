/*
 * Displays a list of rule entries from FacetoFacedetailBean as rule_layout rows, each with a title
 * and a content TextView. ViewHolder looks up the two views once for each inflated row.
 * onBindViewHolder then reads the rule at the bound index and copies its text into them. The list
 * is held by reference, so its current size decides getItemCount.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.FacetoFacedetailBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class RuleAdapter extends RecyclerView.Adapter<RuleAdapter.ViewHolder> {

    private Context context;
    private List<FacetoFacedetailBean.EntityBean.Rule> list;
    private RuleAdapter.OnItemClickListener mListener;

    public RuleAdapter(Context context, List<FacetoFacedetailBean.EntityBean.Rule> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rule_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The rule is fetched once and used for both fields; position must be below list.size().
        FacetoFacedetailBean.EntityBean.Rule rule = list.get(position);
        holder.tv_Title.setText(rule.getTitle());
        holder.tv_Content.setText(rule.getContent());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setmListener(RuleAdapter.OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_Content, tv_Title;

        /**
         * The views are found once for each inflated row, so rebinding a recycled row only sets
         * text.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_Content = itemView.findViewById(R.id.tv_Content);
            tv_Title = itemView.findViewById(R.id.tv_Title);
        }
    }


}
