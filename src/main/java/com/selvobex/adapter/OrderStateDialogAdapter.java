/*
 * Lists an order's shipments, one card per ExpressListBean, each with its running number, courier,
 * tracking number or status, and a nested list of the goods in that parcel. Binding builds a fresh
 * LinearLayoutManager and OrderLogisticsAdapter for the inner RecyclerView from the parcel's
 * tid_item list. It also wires a copy button that puts the tracking number on the system clipboard
 * and shows a toast.
 */
package com.selvobex.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.OrderDetailE;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ToastUtil;

import java.util.List;

public class OrderStateDialogAdapter extends RecyclerView.Adapter<OrderStateDialogAdapter.ViewHolder> {
    private Context context;
    private List<OrderDetailE.ExpressListBean> express_list;

    public OrderStateDialogAdapter(Context context, List<OrderDetailE.ExpressListBean> express_list) {
        this.context = context;
        this.express_list = express_list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.orderstatedia_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Positions are zero-based, so adding 1 numbers the cards from 1; the empty string turns
        // the int sum into text, e.g. position 0 shows "1".
        holder.tv_logostcs_order.setText(position + 1 + "");
        holder.tv_express.setText(express_list.get(position).getExpress());
        // Only a status equal to the shipped label shows the tracking number; any other status is
        // shown in its place. The status must be non-null because equals is called on it.
        if (express_list.get(position).getDelivery_status().equals("已发货")) {
            holder.tv_express_no.setText(express_list.get(position).getExpress_no());
        } else {
            holder.tv_express_no.setText(express_list.get(position).getDelivery_status());
        }
        List<OrderDetailE.ExpressListBean.TidItemBean.ItemBean> item = express_list.get(position).getTid_item().getItem();
        // A new layout manager and adapter are set on every bind, so a recycled card always shows
        // the goods of its current parcel.
        holder.order_rv.setLayoutManager(new LinearLayoutManager(context));
        OrderLogisticsAdapter orderLogisticsAdapter = new OrderLogisticsAdapter(item);
        holder.order_rv.setAdapter(orderLogisticsAdapter);
        holder.tv_express_no_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复制到剪切板
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText(null, express_list.get(position).getExpress_no()));
                ToastUtil.show(context, "复制成功!", 0);
            }
        });

    }

    @Override
    public int getItemCount() {
        return express_list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView order_rv;
        TextView tv_logostcs_order, tv_express, tv_express_no, tv_express_no_copy;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            order_rv = itemView.findViewById(R.id.order_rv);
            tv_logostcs_order = itemView.findViewById(R.id.tv_logostcs_order);
            tv_express = itemView.findViewById(R.id.tv_express);
            tv_express_no = itemView.findViewById(R.id.tv_express_no);
            tv_express_no_copy = itemView.findViewById(R.id.tv_express_no_copy);

        }
    }
}
