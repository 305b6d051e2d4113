/*
 * Backs a list of rows in zl_list_item drawn from a single entry of a list of day entries, the one
 * at positionnum. Type 1 lists that entry's file names with the second label hidden. Any other
 * type counts that entry's tiku tests, while getView fills rows only for type 2. Status 0 shows
 * 去做题, and other values show 正确率 followed by tinum.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvobex.entity.ClassServiceListE;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class Class_dataListAdapter extends BaseAdapter {
    private List<ClassServiceListE.EntityBean.TodayBean> list;
    private Context context;
    private int positionnum;
    private int type;

    public Class_dataListAdapter(Context context, int type, List<ClassServiceListE.EntityBean.TodayBean> list, int position) {
        this.context = context;
        this.list = list;
        // Both modes read list.get(positionnum), so the position has to be a valid index into
        // list.
        this.positionnum = position;
        this.type = type;
    }

    @Override
    public int getCount() {
        // getCount and getView must read the same sublist. Here type 1 uses getFile() and every
        // other type uses getTiku().
        if (type == 1) {
            return list.get(positionnum).getFile().size();
        } else {
            return list.get(positionnum).getTiku().size();
        }
    }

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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.zl_list_item, null);
            holder.title1 = (TextView) convertView.findViewById(org.jaltavia.R.id.title);
            holder.titlename2 = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        switch (type) {
            case 1:
                // The label is hidden for file rows and made visible again for test rows, since a
                // recycled row may arrive in either state.
                holder.titlename2.setVisibility(View.GONE);
                holder.title1.setText(list.get(positionnum).getFile().get(position).getFile_actual_name());
                break;
            case 2:
                holder.titlename2.setVisibility(View.VISIBLE);
                holder.title1.setText(list.get(positionnum).getTiku().get(position).getTest_name());
                // Status is compared as an int. For example, status 2 with tinum 60 shows 正确率60.
                if (list.get(positionnum).getTiku().get(position).getStatus() == 0) {
                    holder.titlename2.setText("去做题");
                } else {
                    holder.titlename2.setText("正确率" + list.get(positionnum).getTiku().get(position).getTinum());
                }
                break;
        }
        return convertView;
    }

    class ViewHolder {
        TextView title1;
        TextView titlename2;
    }
}
