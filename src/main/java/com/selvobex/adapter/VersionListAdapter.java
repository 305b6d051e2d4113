/*
 * Shows one row per released version with its version text, content and time. getView inflates
 * item_version only when no view is recycled and stores its text views in a ViewHolder tag, so
 * recycled rows skip the lookups.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.selvobex.entity.VersionListEntity;
import com.selvobex.jinyingjie.R;
import java.util.List;

/**
 * Released versions of the app: number, what changed, and when.
 */
public class VersionListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Kept by reference; a null list yields zero rows.
     */
    private final List<VersionListEntity.Entity> list;

    public VersionListAdapter(Context context, List<VersionListEntity.Entity> list) {
        this.context = context;
        this.list = list;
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
            // Inflated with attach false because the ListView adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_version, parent, false);
            holder = new ViewHolder();
            holder.tv_version_name = convertView.findViewById(R.id.tv_version_name);
            holder.tv_version_content = convertView.findViewById(R.id.tv_version_content);
            holder.tv_version_time = convertView.findViewById(R.id.tv_version_time);
            // The holder rides on the view's tag so a recycled convertView finds its text views
            // again without findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is set on each call, so no text from the recycled row's previous version
        // stays.
        VersionListEntity.Entity item = list.get(position);
        holder.tv_version_name.setText(item.getVersion());
        holder.tv_version_content.setText(item.getContent());
        holder.tv_version_time.setText(item.getCtime());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_version_name;
        TextView tv_version_content;
        TextView tv_version_time;
    }
}
