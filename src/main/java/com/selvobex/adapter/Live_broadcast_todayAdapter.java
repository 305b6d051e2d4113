/*
 * Shows today's live sessions as RecyclerView rows, each with its name, its start time and one of
 * three status indicators picked by the entry's numeric status string. The list and context passed
 * to the constructor are used directly for inflating, binding and counting. A tap on the
 * in-progress block passes the row position to the listener from setOnItemClickListener. That
 * listener is read only when the tap happens, so it can be set after the adapter is attached.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.selvobex.entity.ClassServiceListE;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class Live_broadcast_todayAdapter extends RecyclerView.Adapter<Live_broadcast_todayAdapter.ViewHolder> {

    private Context context;
    private List<ClassServiceListE.EntityBean.TodayBean> list;
    /**
     * Null until setOnItemClickListener is called; taps are ignored while it stays null.
     */
    private OnItemClickListener listener;
    public Live_broadcast_todayAdapter(List<ClassServiceListE.EntityBean.TodayBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Live_broadcast_todayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.live_broadcast_today, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Positions range from 0 to list.size() - 1, as reported by getItemCount.
        ClassServiceListE.EntityBean.TodayBean data = list.get(position);
        holder.tv_title.setText(data.getName());
        holder.tv_time.setText("直播时间："+data.getLearnStartTime());
        // Integer.parseInt throws NumberFormatException for a null or non-numeric status, so
        // binding that row fails.
        int i = Integer.parseInt(data.getStatus());
        // Status 0 shows bj_wks, 1 shows bj_zbz and 2 shows bj_yjs, hiding the other two; any
        // other value changes no visibility, so a recycled row keeps its earlier indicators.
        switch (i){
            case 0:
                holder.bj_zbz.setVisibility(View.GONE);
                holder.bj_wks.setVisibility(View.VISIBLE);
                holder.bj_yjs.setVisibility(View.GONE);
                break;
            case 1:
                // The live_streaming drawable is loaded through Glide only for in-progress rows.
                Glide.with(context).load(R.drawable.live_streaming).into(holder.iv_zb);
                holder.bj_zbz.setVisibility(View.VISIBLE);
                holder.bj_wks.setVisibility(View.GONE);
                holder.bj_yjs.setVisibility(View.GONE);
                break;
            case 2:
                holder.bj_zbz.setVisibility(View.GONE);
                holder.bj_wks.setVisibility(View.GONE);
                holder.bj_yjs.setVisibility(View.VISIBLE);
                break;
        }
        // The position is captured at bind time, so the listener receives the index this row had
        // when it was last bound.
        holder.bj_zbz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    //如果有点击接口对象的话。就调用点击接口的方法。
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_zb;
        private TextView tv_time;
        private TextView tv_title;
        private LinearLayout bj_zbz;
        private TextView bj_wks;
        private TextView bj_yjs;

        public ViewHolder(View inflate) {
            super(inflate);
            this.tv_time = inflate.findViewById(R.id.tv_time);
            // The title id comes from the live UI library's R class, not from the app's own R.
            this.tv_title = inflate.findViewById(com.baijiayun.live.ui.R.id.tv_title);
            this.bj_zbz = inflate.findViewById(R.id.bj_zbz);
            this.bj_wks = inflate.findViewById(R.id.bj_wks);
            this.bj_yjs = inflate.findViewById(R.id.bj_yjs);
            this.iv_zb = inflate.findViewById(R.id.iv_zb);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

}
