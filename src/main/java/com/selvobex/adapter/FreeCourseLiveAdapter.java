/*
 * Lists lives linked to a free course, binding each EntityPublic's image, title, teacher name and
 * start time into a reused row. Glide loads the picture into the row's image view. A ViewHolder
 * stored in the row tag keeps the four views found on first inflation.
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
import com.selvobex.jinyingjie.R;
import java.util.List;

/**
 * Lives related to a free course: picture, title, teacher and start time.
 */
public class FreeCourseLiveAdapter extends BaseAdapter {
    private final Context context;
    private final List<EntityPublic> list;

    public FreeCourseLiveAdapter(Context context, List<EntityPublic> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn.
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
            // Inflating with the parent but without attaching lets the row's layout parameters
            // come from the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_free_course_live, parent, false);
            holder = new ViewHolder();
            holder.iv_free_live_image = convertView.findViewById(R.id.iv_free_live_image);
            holder.tv_free_live_title = convertView.findViewById(R.id.tv_free_live_title);
            holder.tv_free_live_teacher = convertView.findViewById(R.id.tv_free_live_teacher);
            holder.tv_free_live_time = convertView.findViewById(R.id.tv_free_live_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EntityPublic item = list.get(position);
        // Glide ties the load to the context and to the image view, so when a row is reused the
        // new load replaces the one started for its earlier item.
        Glide.with(context).load(item.getImage()).into(holder.iv_free_live_image);
        holder.tv_free_live_title.setText(item.getTitle());
        holder.tv_free_live_teacher.setText(item.getTeacherName());
        holder.tv_free_live_time.setText(item.getStart_time());
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_free_live_image;
        TextView tv_free_live_title;
        TextView tv_free_live_teacher;
        TextView tv_free_live_time;
    }
}
