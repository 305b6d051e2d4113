/*
 * Lists provinces in a RecyclerView, highlights the tapped one and reports its position to an
 * OnItemClickListener. The selected index is the only selection state: each bind colours a row
 * orange when its position equals it and grey otherwise, so a tap updates the index and rebinds
 * every row.
 */
package com.selvobex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.AddressListEntity;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ViewHolder> {
    private List<AddressListEntity.Entity> list;
    private Context context;
    private OnItemClickListener mListener;
    /**
     * -1 means nothing is selected, so every row starts grey.
     */
    private int selected = -1;

    public ProvinceAdapter(List<AddressListEntity.Entity> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView area_name;

        public ViewHolder(View view) {
            super(view);
            area_name = view.findViewById(R.id.area_name);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View holder = LayoutInflater.from(context).inflate(R.layout.item_province, parent, false);
        return new ViewHolder(holder);
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {

        viewHolder.area_name.setText(list.get(position).getName());
        // e.g. after row 3 is tapped, rebinding gives row 3 #F25514 and every other row #333333.
        viewHolder.area_name.setTextColor(Color.parseColor(position == selected ? "#F25514" : "#333333"));

        viewHolder.area_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the last tapped row stays orange; each bind sets the colour from selected.
                viewHolder.area_name.setTextColor(Color.parseColor("#F25514"));
                selected = position;
                // Rebinds all rows so the previously selected one turns grey again.
                notifyDataSetChanged();
                // setmListener must be called before any tap, or this call throws on the null
                // listener.
                mListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
