package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.baijiayun.glide.Glide;
import com.selvobex.entity.OrderListE;
import com.selvobex.jinyingjie.R;
import java.util.List;

/**
 * Goods of one order: picture, name, price and count; a group order also shows its booking number.
 */
public class AllOrderChildAdapter extends BaseAdapter {
    private final Context context;
    private final List<OrderListE.EntityOrder.OrderInfo.OrderDetail> list;
    private final String bookingNum;

    public AllOrderChildAdapter(Context context, List<OrderListE.EntityOrder.OrderInfo.OrderDetail> list) {
        this(context, list, "");
    }

    public AllOrderChildAdapter(Context context, List<OrderListE.EntityOrder.OrderInfo.OrderDetail> list, String bookingNum) {
        this.context = context;
        this.list = list;
        this.bookingNum = bookingNum;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_child, parent, false);
            holder = new ViewHolder();
            holder.iv_order_child_image = convertView.findViewById(R.id.iv_order_child_image);
            holder.tv_order_child_name = convertView.findViewById(R.id.tv_order_child_name);
            holder.tv_order_child_price = convertView.findViewById(R.id.tv_order_child_price);
            holder.tv_order_child_count = convertView.findViewById(R.id.tv_order_child_count);
            holder.tv_order_child_booking = convertView.findViewById(R.id.tv_order_child_booking);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderListE.EntityOrder.OrderInfo.OrderDetail item = list.get(position);
        Glide.with(context).load(item.getItemPicture()).into(holder.iv_order_child_image);
        holder.tv_order_child_name.setText(item.getItemName());
        holder.tv_order_child_price.setText(item.getPrice());
        holder.tv_order_child_count.setText("x" + item.getItemCount());
        holder.tv_order_child_booking.setText(bookingNum);
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_order_child_image;
        TextView tv_order_child_name;
        TextView tv_order_child_price;
        TextView tv_order_child_count;
        TextView tv_order_child_booking;
    }
}
