/*
 * Renders one record's sign-in slots as rows of time period, status and sign type, coloring the
 * status text by whether it equals 未签到. CheckinDetailsAdapter uses it as the nested adapter,
 * creating one per outer row with that row's sign_data list.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.SignRecordBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class CheckinDetailsTwoAdapter extends RecyclerView.Adapter<CheckinDetailsTwoAdapter.ViewHolder> {
    private Context context;
    private List<SignRecordBean.EntityBean.SignListBean.SignDataBean> list;
    private OnItemClickListener mListener;

    public CheckinDetailsTwoAdapter(final Context context, List<SignRecordBean.EntityBean.SignListBean.SignDataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public CheckinDetailsTwoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.checkindetail_two, parent, false);
        return new CheckinDetailsTwoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckinDetailsTwoAdapter.ViewHolder holder, final int position) {
        // All three texts are read from the list entry at this position, and the row count equals
        // the list size.
        holder.tv_Morning.setText(list.get(position).getTime_duan());
        holder.tv_MorningStatue.setText(list.get(position).getSign_status());
        holder.tv_MorningType.setText(list.get(position).getSign_type());
        // Only an exact match with 未签到 gives red #FD232B. Every other value, including null or an
        // empty string, gives green #00AF6B.
        if ("未签到".equals(list.get(position).getSign_status())){
            // Both branches set a color because a recycled holder would otherwise keep the
            // previous slot's color.
            holder.tv_MorningStatue.setTextColor(Color.parseColor("#FD232B"));
        }else {
            holder.tv_MorningStatue.setTextColor(Color.parseColor("#00AF6B"));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_Morning, tv_MorningStatue, tv_MorningType;

        public ViewHolder(View view) {
            super(view);
            tv_Morning = (TextView) view.findViewById(R.id.tv_Morning);
            tv_MorningStatue = (TextView) view.findViewById(R.id.tv_MorningStatue);
            tv_MorningType = (TextView) view.findViewById(R.id.tv_MorningType);
        }
    }

    public void setmListener(CheckinDetailsTwoAdapter.OnItemClickListener Listener) {
        this.mListener = Listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
