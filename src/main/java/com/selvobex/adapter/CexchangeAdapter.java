/*
 * Fills each row of a list with one points exchange record, reading the item name, points and time
 * from an EntityPublicString. Rows are inflated once and reused. The three text views are found
 * once and kept in a ViewHolder tag, so later binds skip the lookups.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.selvobex.entity.EntityPublicString;
import com.selvobex.jinyingjie.R;
import java.util.List;

/**
 * Points exchange records: what was exchanged, for how many points, and when.
 */
public class CexchangeAdapter extends BaseAdapter {
    private final Context context;
    private final List<EntityPublicString> list;

    public CexchangeAdapter(Context context, List<EntityPublicString> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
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
        // Only a fresh row is inflated and searched for its views; a recycled row brings its
        // holder in the tag set below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cexchange, parent, false);
            holder = new ViewHolder();
            holder.tv_cexchange_name = convertView.findViewById(R.id.tv_cexchange_name);
            holder.tv_cexchange_integral = convertView.findViewById(R.id.tv_cexchange_integral);
            holder.tv_cexchange_time = convertView.findViewById(R.id.tv_cexchange_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EntityPublicString item = list.get(position);
        holder.tv_cexchange_name.setText(item.getName());
        holder.tv_cexchange_integral.setText(item.getIntegral());
        // Every field is written on each bind, so a recycled row never keeps text from the record
        // it showed before.
        holder.tv_cexchange_time.setText(item.getCtime());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_cexchange_name;
        TextView tv_cexchange_integral;
        TextView tv_cexchange_time;
    }
}
