/*
 * Lists the tracking steps of an order, binding each EntityBean's content and time into a reused
 * row. Rows keep their two text views in a ViewHolder tag, so only newly inflated rows search for
 * them.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.selvobex.entity.OrderidStateEntity;
import com.selvobex.jinyingjie.R;
import java.util.List;

/**
 * Delivery tracking of an order: each step with its time.
 */
public class OrderStaterB extends BaseAdapter {
    private final Context context;
    private final List<OrderidStateEntity.EntityBean> list;

    /**
     * The list is kept as given, not copied, so changes to it show after notifyDataSetChanged.
     */
    public OrderStaterB(List<OrderidStateEntity.EntityBean> list, Context context) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
            // The parent gives layout parameters; the list attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_orderstate, parent, false);
            holder = new ViewHolder();
            holder.tv_orderstate_content = convertView.findViewById(R.id.tv_orderstate_content);
            holder.tv_orderstate_time = convertView.findViewById(R.id.tv_orderstate_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows follow list order, so the steps appear in the order the list holds them.
        OrderidStateEntity.EntityBean item = list.get(position);
        holder.tv_orderstate_content.setText(item.getContent());
        holder.tv_orderstate_time.setText(item.getTime());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_orderstate_content;
        TextView tv_orderstate_time;
    }
}
