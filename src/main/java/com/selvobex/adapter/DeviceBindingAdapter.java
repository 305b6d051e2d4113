/*
 * Lists bound devices with platform name, device name and last-access time. A tap on a row's
 * binding button is reported by position to an optional listener. The list passed to the
 * constructor is read directly on every bind and count, so changes to it need the usual
 * RecyclerView notify calls to appear.
 */
package com.selvobex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.BinDingBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class DeviceBindingAdapter extends RecyclerView.Adapter<DeviceBindingAdapter.ViewHolder> {
    private List<BinDingBean.EntityBean.DevicesBean> devices;
    private OnItemClickListener listener;

    public DeviceBindingAdapter(List<BinDingBean.EntityBean.DevicesBean> devices) {
        this.devices = devices;
    }

   public   void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
   }
   public interface OnItemClickListener{
        void onClick(int pos);
   }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root keeps layout params
        // suited to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.devicebinding_adapter,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BinDingBean.EntityBean.DevicesBean bean = devices.get(position);

        // The listener field is read at tap time, so a listener set after binding still gets
        // clicks; with none set, the tap is ignored. The position passed is the one captured when
        // the row was bound.
        holder.tv_bindingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onClick(position);
                }
            }
        });
        holder.tv_platform_name.setText(bean.getPlatform_name());
        holder.tv_equipment.setText(bean.getDevices_name());
        holder.tv_time.setText((bean.getLasttime_at()));
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
    TextView tv_platform_name;
    TextView tv_equipment;
    TextView  tv_time;
    TextView tv_bindingBtn;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_platform_name = (TextView) itemView.findViewById(R.id.tv_platform_name);
            tv_equipment = (TextView) itemView.findViewById(R.id.tv_equipment);
            tv_time=(TextView) itemView.findViewById(R.id.tv_time);
            tv_bindingBtn=(TextView) itemView.findViewById(R.id.tv_bindingBtn);
        }
    }
}
