/*
 * Renders a list of appointment records (FacetoFacedetailBean's DataBeanX entries) as
 * reserved_item rows in a RecyclerView. The constructor keeps the caller's list by reference,
 * getItemCount reads its size, and onBindViewHolder copies one record's fields into the TextViews
 * cached by ViewHolder. A tap on a row's rl_Detail area is passed by index to the
 * OnItemClickListener installed with setmListener, so that listener must be set before the first
 * tap.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.FacetoFacedetailBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

/**
 * Details:面交预约
 */
public class ReservedAdapter extends RecyclerView.Adapter<ReservedAdapter.ViewHolder> {

    private Context context;
    /**
     * Backing data shared with the caller rather than copied; after changing it, the caller has to
     * notify the adapter for the rows to refresh.
     */
    private List<FacetoFacedetailBean.EntityBean.StageDataBean.AlreadyAppointmentBean.DataBeanX> list;
    private ReservedAdapter.OnItemClickListener mListener;

    public ReservedAdapter(Context context, List<FacetoFacedetailBean.EntityBean.StageDataBean.AlreadyAppointmentBean.DataBeanX> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.reserved_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The week line joins the two fields with one space, so values "A" and "B" show as "A B".
        holder.tv_Week.setText(list.get(position).getSk_start_time() + " " + list.get(position).getZj());
        holder.tv_City.setText(list.get(position).getTeaching_address());
        holder.tv_Title.setText(list.get(position).getSchool_name());
        // The time line puts "至" between the start and end values, so "8:00" and "10:00" become
        // "8:00至10:00".
        holder.tv_Time.setText(list.get(position).getEe_start_time() + "至" + list.get(position).getEe_end_time());
        holder.tv_Name.setText(list.get(position).getUser_name());
        // A new listener is attached on every bind, replacing the one left from the holder's
        // previous row, and it reports the position captured at bind time.
        holder.rl_Detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(position);
            }
        });
    }

    public void setmListener(ReservedAdapter.OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_Week, tv_City, tv_Title, tv_Time, tv_Name;
        private RelativeLayout rl_Detail;

        public ViewHolder(View view) {
            super(view);
            tv_Week = view.findViewById(R.id.tv_Week);
            tv_City = view.findViewById(R.id.tv_City);
            tv_Title = view.findViewById(R.id.tv_Title);
            tv_Time = view.findViewById(R.id.tv_Time);
            tv_Name = view.findViewById(R.id.tv_Name);
            rl_Detail = view.findViewById(R.id.rl_Detail);
        }
    }

    /**
     * Callback for a tap on a row's detail area; position is the index into the adapter's list.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

}
