/*
 * A list adapter that inflates one row layout per new view, keeps its five child views in a
 * ViewHolder tag, and fills them from whichever of two detail types the list holds. Both types
 * hand the same four fields to bind, and the booking number is one value for the whole adapter,
 * set on every row.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.baijiayun.glide.Glide;
import com.selvobex.entity.EntityPublic;
import com.selvobex.entity.OrderListE;
import com.selvobex.jinyingjie.R;
import java.util.List;

/**
 * Goods of one order: picture, name, price and count; a group order also shows its booking number.
 * The order lists hand in the details as OrderListE's OrderDetail, the older order fragments as EntityPublic.
 */
public class AllOrderChildAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Typed only as Serializable, so each item must be an EntityPublic or an OrderDetail; any
     * other type fails the cast in getView with a ClassCastException.
     */
    private final List<? extends java.io.Serializable> list;
    private final String bookingNum;

    public AllOrderChildAdapter(Context context, List<? extends java.io.Serializable> list) {
        // Without a booking number, every row's booking text is set to the empty string.
        this(context, list, "");
    }

    public AllOrderChildAdapter(Context context, List<? extends java.io.Serializable> list, String bookingNum) {
        this.context = context;
        this.list = list;
        this.bookingNum = bookingNum;
    }

    @Override
    public int getCount() {
        // A null list gives a count of zero, so the list asks getView and getItem for no rows.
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
        // A recycled view already carries its holder in the tag, so inflation and the view lookups
        // happen only for new rows.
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
        Object item = list.get(position);
        if (item instanceof EntityPublic) {
            EntityPublic detail = (EntityPublic) item;
            bind(holder, detail.getItemPicture(), detail.getItemName(), detail.getPrice(), detail.getItemCount());
        } else {
            OrderListE.EntityOrder.OrderInfo.OrderDetail detail = (OrderListE.EntityOrder.OrderInfo.OrderDetail) item;
            bind(holder, detail.getItemPicture(), detail.getItemName(), detail.getPrice(), detail.getItemCount());
        }
        // Set on every row, recycled or not, so each row always shows this adapter's booking
        // number.
        holder.tv_order_child_booking.setText(bookingNum);
        return convertView;
    }

    private void bind(ViewHolder holder, String picture, String name, String price, String count) {
        Glide.with(context).load(picture).into(holder.iv_order_child_image);
        holder.tv_order_child_name.setText(name);
        holder.tv_order_child_price.setText(price);
        // The count is shown with an x in front: a count of "3" shows as "x3".
        holder.tv_order_child_count.setText("x" + count);
    }

    static class ViewHolder {
        ImageView iv_order_child_image;
        TextView tv_order_child_name;
        TextView tv_order_child_price;
        TextView tv_order_child_count;
        TextView tv_order_child_booking;
    }
}
