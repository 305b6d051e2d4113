/*
 * Feeds a BaseAdapter list from one of two lists inside a ClassServiceListE.EntityBean, with each
 * row showing a goods name and a time. isLook picks the list: 1 uses getRecentlyFaceLook and any
 * other value uses getRecentlyFaceAdd. getCount and getView both branch on it, so they always read
 * the same list. refreshDate switches lists and redraws.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvobex.entity.ClassServiceListE;
import com.selvobex.jinyingjie.R;

/**
 * 面授课程adapter
 */

public class MyMianshouAdapter extends BaseAdapter {

    private Context context;
    private ClassServiceListE.EntityBean list;
    private int isLook;

    public MyMianshouAdapter(Context context, ClassServiceListE.EntityBean list, int isLook) {
        super();
        this.context = context;
        this.list = list;
        this.isLook = isLook;
    }

    /**
     * Changing isLook alone would leave the widget with the old count, so notifyDataSetChanged
     * makes it query getCount again and rebind.
     */
    public void refreshDate(int isLook) {
        this.isLook = isLook;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (isLook == 1) {
            return list.getRecentlyFaceLook().size();
        } else {
            return list.getRecentlyFaceAdd().size();
        }
    }

    /**
     * Returns the index itself rather than a bean, so callers get nothing beyond the position.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        // A recycled convertView already carries its ViewHolder as a tag, so views are inflated
        // and looked up only for new rows.
        if (convertView == null) {
            view = View.inflate(context, R.layout.mymianmianshou, null);
            holder = new ViewHolder();
            holder.course_textname = view.findViewById(R.id.course_textname);
            holder.course_texttime = view.findViewById(R.id.course_texttime);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        if (isLook == 1) {
            holder.course_textname.setText(list.getRecentlyFaceLook().get(position).getGoods_name());
            holder.course_texttime.setText(list.getRecentlyFaceLook().get(position).getCtime());
        } else {
            holder.course_textname.setText(list.getRecentlyFaceAdd().get(position).getGoods_name());
            holder.course_texttime.setText(list.getRecentlyFaceAdd().get(position).getCtime());
        }

        return view;
    }

    class ViewHolder {
        TextView course_textname;
        TextView course_texttime;
    }

}
