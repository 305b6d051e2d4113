/*
 * Shows appointment records in a RecyclerView, filling each row from the matching EntityBean and
 * mapping its is_appoint code to one of three fixed status labels. Taps on a row are passed, as
 * the row's position, to the listener that callers set through setmListener.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.AppointmentRecordBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class AppointmentRecordAdapter extends RecyclerView.Adapter<AppointmentRecordAdapter.ViewHolder> {

    private Context context;
    private List<AppointmentRecordBean.EntityBean> list;

    public AppointmentRecordAdapter(Context context, List<AppointmentRecordBean.EntityBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.appointment_record, parent, false);
        return new AppointmentRecordAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tv_Title.setText(list.get(position).getKc_name());
        holder.tv_Catech.setText(list.get(position).getCategory_name());
        holder.tv_City.setText(list.get(position).getTeaching_address());
        holder.tv_Time.setText(list.get(position).getCourse_time());
        holder.tv_Name.setText(list.get(position).getUser_name());
        holder.tv_Date.setText(list.get(position).getCreate_time());
        // "1" and "2" pick the first two labels; any other code, including null because equals on
        // a literal returns false for null, gets the third label.
        if ("1".equals(list.get(position).getIs_appoint())){
            holder.tv_Operation.setText("取消预约");
        }else if ("2".equals(list.get(position).getIs_appoint())){
            holder.tv_Operation.setText("预约成功");
        }else {
            holder.tv_Operation.setText("更换成功");
        }

        // A new click listener is attached at each bind, replacing the one left on the holder by
        // its previous row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is only assigned by setmListener, so it has to be set before any row
                // can be tapped.
                mListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the caller's list, which the adapter keeps by reference rather
        // than copying.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_Title,tv_Catech,tv_City,tv_Time,tv_Name,tv_Operation,tv_Date;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_Title = itemView.findViewById(R.id.tv_Title);
            tv_Catech = itemView.findViewById(R.id.tv_Catech);
            tv_City = itemView.findViewById(R.id.tv_City);
            tv_Time = itemView.findViewById(R.id.tv_Time);
            tv_Name = itemView.findViewById(R.id.tv_Name);
            tv_Operation = itemView.findViewById(R.id.tv_Operation);
            tv_Date = itemView.findViewById(R.id.tv_Date);
        }
    }

    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }
    private OnItemClickListener mListener;
    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
