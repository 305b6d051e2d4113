/*
 * Lists sign-in records, each row showing the sign time and the class hours consumed. Each row
 * also holds a nested vertical list of that record's sign_data entries, rendered by
 * CheckinDetailsTwoAdapter. Every bind builds a fresh inner adapter and layout manager, so a
 * recycled row replaces the previous record's entries.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.SignRecordBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class CheckinDetailsAdapter extends RecyclerView.Adapter<CheckinDetailsAdapter.ViewHolder> {
    private Context context;
    private List<SignRecordBean.EntityBean.SignListBean> list;
    private OnItemClickListener mListener;

    public CheckinDetailsAdapter(final Context context, List<SignRecordBean.EntityBean.SignListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public CheckinDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.checkindetail, parent, false);
        return new CheckinDetailsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckinDetailsAdapter.ViewHolder holder, final int position) {
        SignRecordBean.EntityBean.SignListBean temp = list.get(position);
        holder.tv_Time.setText(temp.getSign_time());
        // A class_hour of 2 displays as "消耗课时：2".
        holder.tv_Number.setText("消耗课时：" + temp.getClass_hour());
        // A new inner adapter per bind gives the nested list exactly the current record's
        // sign_data, with no state shared between rows.
        CheckinDetailsTwoAdapter checkinDetailsTwoAdapter = new CheckinDetailsTwoAdapter(context, temp.getSign_data());
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        holder.recyclerView.setAdapter(checkinDetailsTwoAdapter);


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_Time, tv_Number;
        private RecyclerView recyclerView;

        public ViewHolder(View view) {
            super(view);
            tv_Time = (TextView) view.findViewById(R.id.tv_Time);
            tv_Number = (TextView) view.findViewById(R.id.tv_Number);
            // This id constant comes from the live UI library's R class rather than the app's. The
            // checkindetail layout's RecyclerView must use the recyclerView id name so the lookup
            // finds it.
            recyclerView = (RecyclerView) view.findViewById(com.baijiayun.live.ui.R.id.recyclerView);
        }
    }

    public void setmListener(CheckinDetailsAdapter.OnItemClickListener Listener) {
        this.mListener = Listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
