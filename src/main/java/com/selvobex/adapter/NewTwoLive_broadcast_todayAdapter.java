/*
 * Draws the sessions of one calendar entry; NewLive_broadcast_todayAdapter uses it as the adapter
 * of each row's nested list. Each row shows the session name, a start-to-end HH:mm span and one of
 * three status badges. The span comes from two static helpers that first write static fields,
 * which the bind reads afterwards, so the call order in onBindViewHolder matters. A tap anywhere
 * on a row reports that row's position to the registered listener.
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
import com.selvobex.entity.NewClassServiceListE;
import com.selvobex.jinyingjie.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewTwoLive_broadcast_todayAdapter extends RecyclerView.Adapter<NewTwoLive_broadcast_todayAdapter.ViewHolder> {
    /**
     * These fields are static, so all instances write to the same pair. They only hold meaningful
     * values right after the helper calls in the current bind.
     */
    private static String end_times;
    private static String start_times;
    private List<NewClassServiceListE.EntityBean.CalendarBean.SectionBean> list;
    private Context context;
    private OnItemClickListener listener;

    public NewTwoLive_broadcast_todayAdapter(List<NewClassServiceListE.EntityBean.CalendarBean.SectionBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder((LayoutInflater.from(context).inflate(R.layout.new_live_broadcast_today, viewGroup, false)));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewClassServiceListE.EntityBean.CalendarBean.SectionBean groupBean = list.get(position);
        holder.tv_title.setText(groupBean.getName());
        start_timeMinute(groupBean.getSection_start_time());
        end_timeMinute(groupBean.getSection_end_time());
        holder.tv_time.setText("直播时间："+start_times +"-"+ end_times);
        // The status is parsed as a decimal integer, so a non-numeric string throws. 0 shows only
        // bj_wks, 1 shows only bj_zbz and loads live_streaming into iv_zb, and 2 shows only
        // bj_yjs. Other values leave visibility as the recycled row had it.
        int stats = Integer.parseInt(groupBean.getStatus());
        switch(stats){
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
        // The whole row is clickable whatever its status. The position is taken from this bind,
        // and the listener is checked for null only when the tap happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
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
            iv_zb = (ImageView)itemView.findViewById(R.id.iv_zb);
        }
    }

    /**
     * Reads time as epoch seconds and converts it to milliseconds before formatting it in the
     * default time zone. For example, "5400" gives 5,400,000 ms, which shows as 01:30 in UTC. The
     * result is both stored in start_times and returned.
     */
    public static String start_timeMinute(String time) {
        SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
        Long.valueOf(time).longValue();
        int i = Integer.parseInt(time);
        start_times = fmt.format(new Date(i * 1000L));
        return start_times;
    }
    /**
     * Same conversion as start_timeMinute, but it stores into end_times. The bind calls it second,
     * so tv_time is built only after both fields are written.
     */
    public static String end_timeMinute(String time) {
        SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
        Long.valueOf(time).longValue();
        int i = Integer.parseInt(time);
        end_times = fmt.format(new Date(i * 1000L));
        return end_times;
    }
    /**
     * Callback that receives the position of a tapped session row.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
