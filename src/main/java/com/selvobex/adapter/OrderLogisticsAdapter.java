/*
 * Lists the goods inside one shipment as single lines of text. OrderStateDialogAdapter creates one
 * instance per parcel with that parcel's item list, and each bind turns one ItemBean into a
 * name-and-quantity string shown in a FolderTextView.
 */
package com.selvobex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.OrderDetailE;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.FolderTextView;

import java.util.List;

public class OrderLogisticsAdapter extends RecyclerView.Adapter<OrderLogisticsAdapter.ViewHolder> {

    List<OrderDetailE.ExpressListBean.TidItemBean.ItemBean> item;

    public OrderLogisticsAdapter(List<OrderDetailE.ExpressListBean.TidItemBean.ItemBean> item) {
        this.item = item;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.orderlogistics_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        OrderDetailE.ExpressListBean.TidItemBean.ItemBean itemBean = item.get(i);
        StringBuilder builder = new StringBuilder();
        // Name, a literal x and the count are joined with no spaces, e.g. name "Pen" and count 2
        // give "Penx2".
        builder.append(itemBean.getPro_name()).append("x").append(itemBean.getGoods_num());
        holder.tv_SpannableTextView.setText(builder);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed in, so an empty list shows no rows.
        return item.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        FolderTextView tv_SpannableTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_SpannableTextView = itemView.findViewById(R.id.tv_SpannableTextView);
        }
    }
}
