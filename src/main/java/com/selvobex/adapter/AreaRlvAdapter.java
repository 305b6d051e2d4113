/*
 * Lists area names as grid cells in a RecyclerView, one per AreaBean.DataBean. Tapping a cell
 * gives its text view the selectmajorb background and then reports the cell's position to an
 * AreaRlvListener, if one has been set.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.AreaBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class AreaRlvAdapter extends RecyclerView.Adapter<AreaRlvAdapter.ViewHolder> {

    private Context mContext;
    private List<AreaBean.DataBean> mDataBean;
    public AreaRlvAdapter(Context context, List<AreaBean.DataBean> dataBean) {
        mContext = context;
        mDataBean = dataBean;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.specialty_grid_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.specialty_grid_tv.setText(mDataBean.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight changes only this holder's text view, and it is applied before the
                // listener runs.
                holder.specialty_grid_tv.setBackgroundResource(R.drawable.selectmajorb);
                // Without a listener the tap still changes the background but reports nothing.
                if (areaRlvListener != null){
                    areaRlvListener.AreaRlvClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataBean.size();
    }

    public void setAreaRlvListener(AreaRlvListener areaRlvListener) {
        this.areaRlvListener = areaRlvListener;
    }

    private AreaRlvListener areaRlvListener;
    public interface AreaRlvListener{

        /**
         * position is the adapter index of the tapped cell, the same index used for mDataBean.get.
         */
        void AreaRlvClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView specialty_grid_tv;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            specialty_grid_tv= itemView.findViewById(R.id.specialty_grid_tv);
        }
    }
}
