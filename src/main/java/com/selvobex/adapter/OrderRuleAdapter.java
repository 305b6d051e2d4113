/*
 * Shows order cancellation reasons as a single-choice list. The selected index is kept in
 * selectorPosition: each bind compares it with the row position to pick the selected or unselected
 * drawable, and changeState replaces it and redraws every row. Taps are not handled here. They
 * pass the row position to the ImageClick listener registered through onClick, so moving the mark
 * takes a call to changeState from outside.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.OrderRuleBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class OrderRuleAdapter extends RecyclerView.Adapter<OrderRuleAdapter.ViewHolder> {

    /**
     * Index of the highlighted row; a value outside 0 to size minus 1, such as -1, leaves every
     * row unselected.
     */
    private int selectorPosition;
    private Context mContext;
    private List<OrderRuleBean.EntityBean.OrderCancelTypeBean> mList;

    public OrderRuleAdapter(Context context, List<OrderRuleBean.EntityBean.OrderCancelTypeBean> list, int selectorPosition) {
        mContext = context;
        mList = list;
        this.selectorPosition = selectorPosition;
    }

    public void changeState(int selectorPosition) {
        this.selectorPosition = selectorPosition;
        // notifyDataSetChanged rebinds all rows, which clears the old mark as well as drawing the
        // new one.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.orderrule, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        if (selectorPosition == position) {
            holder.iv_IsSelect.setBackgroundResource(R.drawable.sd_select);
        } else {
            holder.iv_IsSelect.setBackgroundResource(R.drawable.order_noselect);
        }

        holder.tv_Title.setText(mList.get(position).getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be set through onClick before any tap, since it is called
                // without a null check.
                ImageClick.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_Title;
        private ImageView iv_IsSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_Title = itemView.findViewById(R.id.tv_Title);
            iv_IsSelect = itemView.findViewById(R.id.iv_IsSelect);
        }
    }

    OrderRuleAdapter.ImageClick ImageClick;

    public void onClick(OrderRuleAdapter.ImageClick ImageClick) {
        this.ImageClick = ImageClick;
    }

    public interface ImageClick {
        void onClick(int position);
    }
}
