/*
 * Lists names to choose from, one EntityPublicString per row showing only its name, with recycled
 * rows holding their single text view in a ViewHolder tag.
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
 * Schools and cities to choose from.
 */
public class SelectShoolAdapter extends BaseAdapter {
    private final Context context;
    private final List<EntityPublicString> list;

    /**
     * The list is kept as given, so the caller may change it and call notifyDataSetChanged to
     * refresh.
     */
    public SelectShoolAdapter(Context context, List<EntityPublicString> list) {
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
        // The position doubles as the id, so ids shift when entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_school, parent, false);
            holder = new ViewHolder();
            holder.tv_select_school_name = convertView.findViewById(R.id.tv_select_school_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EntityPublicString item = list.get(position);
        // Only the name is shown; the entry's other fields are ignored here.
        holder.tv_select_school_name.setText(item.getName());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_select_school_name;
    }
}
