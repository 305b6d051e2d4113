/*
 * Shows a list of GetLiveWeekBean entries in which each row holds its own vertical RecyclerView of
 * that entry's sections, drawn by NewTwoDayAdapter. The outer adapter only sets up the nested list
 * for each row, and an OnItemClickListener can be stored through setOnItemClickListener.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.GetLiveWeekBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class NewDayAdapter extends RecyclerView.Adapter<NewDayAdapter.ViewHolder> {

    private List<GetLiveWeekBean.EntityBean.ListBean> list;
    private Context context;
    private OnItemClickListener listener;

    public NewDayAdapter(List<GetLiveWeekBean.EntityBean.ListBean> list,  Context context){
        this.list = list;
        this.context = context;
    }

    @Override
    public NewDayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.live_broadcast_today, parent, false);
        return new NewDayAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewDayAdapter.ViewHolder holder, final int position) {
        // Each bind creates a new LinearLayoutManager and NewTwoDayAdapter, so a recycled row's
        // nested list is fully replaced with the new entry's sections rather than reused.
        GetLiveWeekBean.EntityBean.ListBean listBean = list.get(position);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        NewTwoDayAdapter newTwoDayAdapter = new NewTwoDayAdapter(listBean.getSection(),context);
        holder.recyclerview.setLayoutManager(layoutManager);
        holder.recyclerview.setAdapter(newTwoDayAdapter);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{


        private RecyclerView recyclerview;

        public ViewHolder(View view) {
            super(view);
            recyclerview = view.findViewById(R.id.recyclerview);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
