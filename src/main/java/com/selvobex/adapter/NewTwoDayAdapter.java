/*
 * Lists the sessions of a week-view live entry, one row each, with a title, an HH:mm time span and
 * a status badge. onBindViewHolder passes the start and end timestamps to two static helpers.
 * Those helpers write into static fields that the bind then reads, so they must run before the
 * time text is built. The status string picks which of three badges is visible. Only the live
 * badge forwards taps, giving the registered listener the row position.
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
import com.selvobex.entity.GetLiveWeekBean;
import com.selvobex.jinyingjie.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewTwoDayAdapter extends RecyclerView.Adapter<NewTwoDayAdapter.ViewHolder> {
    /**
     * These fields are shared by every instance of the adapter and overwritten by each call to the
     * matching helper. They hold the most recently formatted times, not per-row values.
     */
    private static String end_times;
    private static String start_times;
    private List<GetLiveWeekBean.EntityBean.ListBean.SectionBean> list;
    private Context context;
    private OnItemClickListener listener;

    public NewTwoDayAdapter(List<GetLiveWeekBean.EntityBean.ListBean.SectionBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder((LayoutInflater.from(context).inflate(R.layout.new_live_broadcast_today, viewGroup, false)));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetLiveWeekBean.EntityBean.ListBean.SectionBean groupBean = list.get(position);
        holder.tv_title.setText(groupBean.getName());
        start_timeMinute(groupBean.getSection_start_time());
        end_timeMinute(groupBean.getSection_end_time());
        holder.tv_time.setText("直播时间：" + start_times + "-" + end_times);
        // The status must be a decimal integer string, or parseInt throws. A value of 0 shows
        // bj_wks, 1 shows bj_zbz with the live_streaming drawable loaded by Glide, and 2 shows
        // bj_yjs. Any other value changes no visibility, so the row keeps whatever it last showed.
        int stats = Integer.parseInt(groupBean.getStatus());
        switch (stats) {
            case 0:
                holder.bj_zbz.setVisibility(View.GONE);
                holder.bj_wks.setVisibility(View.VISIBLE);
                holder.bj_yjs.setVisibility(View.GONE);
                break;
            case 1:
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
        // The tap handler is attached to the live badge only, so taps reach the listener only on
        // rows whose status is 1. The listener is read at tap time, so one registered after
        // binding still receives taps.
        holder.bj_zbz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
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

        private TextView tv_time;
        private TextView tv_title;
        private LinearLayout bj_zbz;
        private TextView bj_wks;
        private ImageView iv_zb;
        private TextView bj_yjs;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_title = (TextView) itemView.findViewById(com.baijiayun.live.ui.R.id.tv_title);
            bj_zbz = itemView.findViewById(R.id.bj_zbz);
            bj_wks = itemView.findViewById(R.id.bj_wks);
            bj_yjs = itemView.findViewById(R.id.bj_yjs);
            iv_zb = (ImageView) itemView.findViewById(R.id.iv_zb);
        }
    }

    /**
     * Treats time as seconds since the epoch: it is parsed to an int, multiplied by 1000 as a
     * long, and formatted in the device's default time zone. For example, "3600" becomes 3,600,000
     * ms, which reads 01:00 in UTC. Non-numeric input throws NumberFormatException.
     */
    public static String start_timeMinute(String time) {
        SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
        Long.valueOf(time).longValue();
        int i = Integer.parseInt(time);
        start_times = fmt.format(new Date(i * 1000L));
        return start_times;
    }

    /**
     * Does the same conversion for the end time and stores the result in end_times, which the bind
     * reads right after calling this.
     */
    public static String end_timeMinute(String time) {
        SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
        Long.valueOf(time).longValue();
        int i = Integer.parseInt(time);
        end_times = fmt.format(new Date(i * 1000L));
        return end_times;
    }

    /**
     * Callback that receives the position of the row whose live badge was tapped.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
