/*
 * Shows one row per calendar entry, and each row holds its own vertical nested list of that
 * entry's sections. onBindViewHolder takes the entry at the given position and passes its
 * getSection() list to a NewTwoLive_broadcast_todayAdapter, which draws the individual sessions.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.NewClassServiceListE;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class NewLive_broadcast_todayAdapter extends RecyclerView.Adapter<NewLive_broadcast_todayAdapter.ViewHolder> {
    private List<NewClassServiceListE.EntityBean.CalendarBean> list;
    private Context context;
    private OnItemClickListener listener;

    public NewLive_broadcast_todayAdapter(List<NewClassServiceListE.EntityBean.CalendarBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder((LayoutInflater.from(context).inflate(R.layout.live_broadcast_today, viewGroup, false)));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewClassServiceListE.EntityBean.CalendarBean groupBean = list.get(position);
        // A new layout manager and a new inner adapter are built on every bind, so a recycled row
        // is pointed at the new entry's sections and does not keep showing the old ones.
        LinearLayoutManager mingstager = new LinearLayoutManager(context);
        NewTwoLive_broadcast_todayAdapter ming = new NewTwoLive_broadcast_todayAdapter(groupBean.getSection(),context);

        holder.recyclerview.setLayoutManager(mingstager);
        holder.recyclerview.setAdapter(ming);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerview;


        public ViewHolder(View itemView) {
            super(itemView);
            // The nested list sits inside the row layout under the id recyclerview. The holder
            // keeps a reference to it so each bind only has to swap in a new adapter.
            recyclerview = (RecyclerView) itemView.findViewById(R.id.recyclerview);
        }
    }

    /**
     * Callback that receives the adapter position of a tapped item.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
