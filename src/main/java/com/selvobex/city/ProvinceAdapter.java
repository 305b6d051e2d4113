/*
 * Shows each province name in addressBeans next to the label at the same index in abc. The row at
 * thisPosition is highlighted with a distinct text color and a visible selection image. Both lists
 * are held by reference, so the owner changes them in place and then notifies. abc needs at least
 * as many entries as addressBeans.
 */
package com.selvobex.city;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.jinyingjie.R;

import java.util.ArrayList;
import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.NormalHolder> {
    private List<CityAddBean.EntityBean.CityBean> addressBeans;
    private ArrayList<String> abc;
    private OnItemClickListener listener;

    public ProvinceAdapter(List<CityAddBean.EntityBean.CityBean> addressBeans, ArrayList<String> abc) {
        this.addressBeans = addressBeans;
        this.abc = abc;
    }

    /**
     * A value of -1 means no row is highlighted.
     */
    private int thisPosition = -1;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Refreshes every row, because the previously highlighted row is not tracked separately.
     */
    public void setThisPosition(int n) {
        this.thisPosition = n;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NormalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
        return new NormalHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final NormalHolder holder, final int position) {
        holder.tvContent.setText(addressBeans.get(position).getProvince_name());
        holder.city_abc.setText(abc.get(position));
        // The listener receives the position captured at bind time. Without a listener, clicks do
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
        // Both branches set the color and the visibility, because a recycled holder still carries
        // the previous row's state.
        if (position == thisPosition) {
            //设置选中
            holder.tvContent.setTextColor(Color.parseColor("#00af6d"));
            holder.img_city_selected.setVisibility(View.VISIBLE);
        } else {
            holder.tvContent.setTextColor(Color.parseColor("#03203d"));
            holder.img_city_selected.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return addressBeans.size();
    }

    public class NormalHolder extends RecyclerView.ViewHolder {
        TextView tvContent, city_abc;
        ImageView img_city_selected;

        public NormalHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.textview);
            city_abc = itemView.findViewById(R.id.city_abc);
            img_city_selected = itemView.findViewById(R.id.img_city_selected);
        }
    }

    public interface OnItemClickListener {
        //点击项的位置
        void onClick(int position);
    }
}
