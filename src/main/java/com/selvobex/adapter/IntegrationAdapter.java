/*
 * Binds each points record, an EntityPublicString, to a row showing its source, the points and the
 * time. Rows come back through convertView and keep their three text views in a ViewHolder tag, so
 * only new rows pay for inflation and lookups.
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
 * Points details: where the points came from, how many, and when.
 */
public class IntegrationAdapter extends BaseAdapter {
    private final Context context;
    private final List<EntityPublicString> list;

    public IntegrationAdapter(Context context, List<EntityPublicString> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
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
            // The parent supplies layout parameters, while false leaves attaching the row to the
            // list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_integration, parent, false);
            holder = new ViewHolder();
            holder.tv_integration_source = convertView.findViewById(R.id.tv_integration_source);
            holder.tv_integration_integral = convertView.findViewById(R.id.tv_integration_integral);
            holder.tv_integration_time = convertView.findViewById(R.id.tv_integration_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each bind rewrites all three texts, so a reused row drops the values of its previous
        // record.
        EntityPublicString item = list.get(position);
        holder.tv_integration_source.setText(item.getSource());
        holder.tv_integration_integral.setText(item.getIntegral());
        holder.tv_integration_time.setText(item.getCtime());
        return convertView;
    }

    /**
     * Caches the row's views between binds; created only for newly inflated rows.
     */
    static class ViewHolder {
        TextView tv_integration_source;
        TextView tv_integration_integral;
        TextView tv_integration_time;
    }
}
