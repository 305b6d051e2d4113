/*
 * Fills a ListView with one row per face-to-face list entry, showing the entry's goods name and a
 * start-to-end time range. The isLook flag is set at construction and replaced through
 * refreshDate, which then asks the list to redraw its rows.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvobex.entity.NewClassServiceListE;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class NewMyMianshouAdapter extends BaseAdapter {

    private Context context;
    private List<NewClassServiceListE.EntityBean.FaceListBean> list;
    private int isLook;

    public NewMyMianshouAdapter(Context context, List<NewClassServiceListE.EntityBean.FaceListBean> list, int isLook) {
        this.context = context;
        this.list = list;
        this.isLook = isLook;
    }

    public void refreshDate(int isLook) {
        this.isLook = isLook;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // Inflates the row and looks up the two TextViews only when no recycled view is offered. A
        // reused view brings its cached holder back through its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.mymianmianshou, null);
            holder.course_textname = (TextView) view.findViewById(R.id.course_textname);
            holder.course_texttime = (TextView) view.findViewById(R.id.course_texttime);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        holder.course_textname.setText(list.get(position).getGoods_name());
        // Joins the two times with a hyphen, so an stime of "9" and an etime of "11" give "9-11".
        holder.course_texttime.setText(list.get(position).getStime() + "-" + list.get(position).getEtime());
        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView course_textname, course_texttime;
    }
}
