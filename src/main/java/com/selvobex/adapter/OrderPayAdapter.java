/*
 * Fills a BaseAdapter list with the items of an order being paid, one row per OrderItemsListBean
 * showing picture, name, original price and quantity. getView inflates a row only when no recycled
 * view is offered. It keeps the looked-up views in a HolderView stored as the row's tag, so later
 * binds skip findViewById.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvobex.entity.OrderInfoNewE;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;

import java.util.List;

public class OrderPayAdapter extends BaseAdapter {

    private Context context;
    private List<OrderInfoNewE.EntityBean.OrderItemsListBean> list;
    /**
     * Holds the holder of whichever row getView handled last; each call overwrites it before use.
     */
    private HolderView holderView = null;

    public OrderPayAdapter(Context context, List<OrderInfoNewE.EntityBean.OrderItemsListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Both getItem and getItemId return the index, so callers get an Integer, not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pay, parent, false);
            holderView.image_view = convertView.findViewById(R.id.image_view);
            holderView.name = convertView.findViewById(R.id.name);
            holderView.price = convertView.findViewById(R.id.price);
            holderView.number = convertView.findViewById(R.id.number);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        ImageUtils.showPicture(list.get(position).getItemPicture(),holderView.image_view);
        holderView.name.setText(list.get(position).getItemName());
        // Prices and counts are prefixed with a yuan sign and an x, e.g. 99 becomes "￥99" and 2
        // becomes "x2".
        holderView.price.setText("￥" + list.get(position).getOriginalPrice());
        holderView.number.setText("x" + list.get(position).getItemCount());
        return convertView;
    }

    class HolderView {
        ImageView image_view;
        TextView name;
        TextView price;
        TextView number;
    }

}
