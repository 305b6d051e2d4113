/*
 * Lists province names and draws the row at selectItem with a white background and green text, and
 * every other row with a fixed light background and dark text.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvobex.jinyingjie.R;

import java.util.List;

/**
 * The province menu of the location screen; the chosen row stands out.
 */
public class MenuAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> list;
    /**
     * Position of the highlighted row; 0 highlights the first province until changed.
     */
    private int selectItem = 0;

    public MenuAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Does not redraw; the new highlight appears once the list is refreshed, for example through
     * notifyDataSetChanged.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu, parent, false);
        }
        TextView name = convertView.findViewById(R.id.tv_menu_name);
        name.setText(list.get(position));
        // Both branches set background and text color, so a recycled row that was highlighted is
        // reset when it shows another province.
        if (position == selectItem) {
            convertView.setBackgroundColor(Color.WHITE);
            name.setTextColor(context.getResources().getColor(R.color.color_green));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#F5F5F5"));
            name.setTextColor(Color.parseColor("#333333"));
        }
        return convertView;
    }
}
