/*
 * RecyclerView adapter for appointment records. Every row shows the course, category, address,
 * time span and user name, and the type string chosen at construction adds one of three variants.
 * Type "0" shows a red countdown and makes the whole row tappable. Type "1" shows class status
 * with a sign-in record link. Type "2" shows the same link plus an attendance badge, and any other
 * type fills only the common fields. Taps report the row position to the listener registered
 * through setmListener, which must be set before any tap.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.AppointmentRecordBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class ToBeOneDutyAdapter extends RecyclerView.Adapter<ToBeOneDutyAdapter.ViewHolder> {
    private Context context;
    private List<AppointmentRecordBean.EntityBean> list;
    /**
     * Fixed for the adapter's lifetime and compared only with "0", "1" and "2".
     */
    private String type;

    public ToBeOneDutyAdapter(Context context, List<AppointmentRecordBean.EntityBean> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tobeoneduty_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // These five fields are set the same way for every type.
        AppointmentRecordBean.EntityBean entityBean = list.get(position);
        holder.tv_Title.setText(entityBean.getKc_name());
        holder.tv_Catename.setText(entityBean.getCategory_name());
        holder.tv_City.setText(entityBean.getTeaching_address());
        holder.tv_Time.setText(entityBean.getMstart_time() + "至" + entityBean.getMend_time());
        holder.tv_Name.setText(entityBean.getUser_name());
        // Countdown mode: tv_Data holds the countdown text in red, and a tap anywhere on the row
        // reports the position.
        if ("0".equals(type)) {
            holder.tv_Data.setText(entityBean.getDjs_time());
            holder.tv_Startclass.setText("开班倒计时");
            holder.tv_Data.setTextColor(Color.parseColor("#FD0E16"));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position this row was bound at.
                    mListener.onItemClick(position);
                }
            });
        } else if ("1".equals(type)) {
            // Status mode: the sign-in flag "1" turns tv_Data into a white-on-filled tappable
            // link, and any other value shows gray, untappable text.
            holder.tv_Startclass.setText("上课状态");
            // A tap listener set here is cleared when a later row on the recycled view takes the
            // else branch.
            if ("1".equals(entityBean.getSign_record())) {
                holder.tv_Data.setText("点击查看签到记录");
                holder.tv_Data.setTextColor(Color.parseColor("#FFFFFF"));
                holder.tv_Data.setBackgroundResource(R.drawable.backtextcolor046);
                holder.tv_Data.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onItemClick(position);
                    }
                });
            } else {
                holder.tv_Data.setText("暂无签到记录");
                holder.tv_Data.setTextColor(Color.parseColor("#333333"));
                holder.tv_Data.setBackgroundResource(R.drawable.backtextcolor049);
                holder.tv_Data.setOnClickListener(null);
            }
        } else if ("2".equals(type)) {
            holder.tv_attendance.setVisibility(View.VISIBLE);
            if ("1".equals(entityBean.getSign_record())) {
                holder.tv_Data.setText("点击查看签到记录");
                holder.tv_Data.setTextColor(Color.parseColor("#FFFFFF"));
                holder.tv_Data.setBackgroundResource(R.drawable.backtextcolor046);
                holder.tv_Data.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onItemClick(position);
                    }
                });
            } else {
                holder.tv_Data.setText("暂无签到记录");
                holder.tv_Data.setTextColor(Color.parseColor("#333333"));
                holder.tv_Data.setBackgroundResource(R.drawable.backtextcolor049);
                holder.tv_Data.setOnClickListener(null);
            }
            // An attendance of exactly "0" shows the red not-attended badge; any other value,
            // including empty, shows the green badge with the value appended to the rate prefix.
            if ("0".equals(entityBean.getAttendance())) {
                holder.tv_attendance.setTextColor(Color.parseColor("#F92B1A"));
                holder.tv_attendance.setText("未出勤");
                holder.tv_attendance.setBackgroundResource(R.drawable.ms_weichuqin);
            } else {
                holder.tv_attendance.setText("出勤率" + entityBean.getAttendance());
                holder.tv_attendance.setTextColor(Color.parseColor("#02AC6A"));
                holder.tv_attendance.setBackgroundResource(R.drawable.ms_chuqin);
            }
        }

    }

    @Override
    public int getItemCount() {
        // One row per record in the list passed to the constructor.
        return list.size();
    }

    /**
     * Looks up all eight text views once, since each type writes to a different subset.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_Title, tv_Catename, tv_City, tv_Time, tv_Name, tv_Data, tv_Startclass, tv_attendance;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_Title = itemView.findViewById(R.id.tv_Title);
            tv_Catename = itemView.findViewById(R.id.tv_Catename);
            tv_City = itemView.findViewById(R.id.tv_City);
            tv_Time = itemView.findViewById(R.id.tv_Time);
            tv_Name = itemView.findViewById(R.id.tv_Name);
            tv_Data = itemView.findViewById(R.id.tv_Data);
            tv_Startclass = itemView.findViewById(R.id.tv_Startclass);
            tv_attendance = itemView.findViewById(R.id.tv_attendance);
        }
    }

    /**
     * Single listener shared by the row tap (type "0") and the sign-in link tap (types "1" and
     * "2").
     */
    private OnItemClickListener mListener;

    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


}
