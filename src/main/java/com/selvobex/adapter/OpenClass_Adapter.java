/*
 * Shows the user's classes, binding each ListBean's class name and, only when built for a teacher,
 * a line with the class's student count. The teacher flag is fixed at construction and applies to
 * every row. Rows are recycled with their two text views held in a ViewHolder tag.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvobex.entity.OpenCLassE;
import com.selvobex.jinyingjie.R;

import java.util.List;

/**
 * The user's classes; a teacher also sees how many students each class has.
 */
public class OpenClass_Adapter extends BaseAdapter {
    /**
     * Chosen once per adapter; true shows the student count on all rows.
     */
    private final boolean isTeacher;
    private final List<OpenCLassE.ListBean> list;
    private final Context context;

    public OpenClass_Adapter(boolean isTeacher, List<OpenCLassE.ListBean> list, Context context) {
        this.isTeacher = isTeacher;
        this.list = list;
        this.context = context;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_open_class, parent, false);
            holder = new ViewHolder();
            holder.tv_open_class_name = convertView.findViewById(R.id.tv_open_class_name);
            holder.tv_open_class_students = convertView.findViewById(R.id.tv_open_class_students);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OpenCLassE.ListBean item = list.get(position);
        holder.tv_open_class_name.setText(item.getClass_name());
        // Both branches set visibility, so the row does not depend on the layout's default for
        // this view.
        if (isTeacher) {
            holder.tv_open_class_students.setVisibility(View.VISIBLE);
            // The count follows a fixed label and a space; for example, getStudent_num() of 12
            // shows "学员 12".
            holder.tv_open_class_students.setText("学员 " + item.getStudent_num());
        } else {
            holder.tv_open_class_students.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tv_open_class_name;
        TextView tv_open_class_students;
    }
}
