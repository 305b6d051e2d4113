/*
 * Backs a list in three modes chosen by type. Type 1 shows the file names of the entry at
 * positionnum in data. Type 2 shows the tiku tests. Type 3 shows the shijuan tests. Every row uses
 * zl_list_item, with a title and a second label. In modes 2 and 3 that label reads 去做题 when the
 * status is the string "0", and 正确率 followed by tinum otherwise.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvobex.entity.IearningTasksBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

/**
 * Package-private, so only classes in com.selvobex.adapter can create it.
 */
class Class_ListAdapteTwo extends BaseAdapter {
    List<IearningTasksBean.EntityBean.ListBeanX.ListBean> data;
    private Context context;
    private int positionnum;
    private int type;
    List<IearningTasksBean.EntityBean.ListBeanX.ListBean.TikuBean> tiku;
    List<IearningTasksBean.EntityBean.ListBeanX.ListBean.ShijuanBean> shijuan;

    public Class_ListAdapteTwo(List<IearningTasksBean.EntityBean.ListBeanX.ListBean> datas, Context context, int position, int type,
                               List<IearningTasksBean.EntityBean.ListBeanX.ListBean.TikuBean> ti_ku,
                               List<IearningTasksBean.EntityBean.ListBeanX.ListBean.ShijuanBean> shi_juan) {
        super();
        data = datas;
        this.context = context;
        // positionnum selects one entry of data and is only read in type 1. The tiku and shijuan
        // lists are used whole.
        positionnum = position;
        this.type = type;
        this.tiku = ti_ku;
        this.shijuan = shi_juan;
    }

    @Override
    public int getCount() {
        // The count has to match the list getView reads for the same type. Type 1 counts the files
        // of data[positionnum], type 2 counts tiku, and any other value counts shijuan.
        if (type == 1) {
            return data.get(positionnum).getFile().size();
        } else if (type == 2) {
            return tiku.size();
        } else {
            return shijuan.size();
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
            // The title id comes from the org.jaltavia R class while the name id comes from the app's
            // R; both must exist in zl_list_item.
            holder.title1 = (TextView) convertView.findViewById(org.jaltavia.R.id.title);
            holder.titlename2 = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        switch (type) {
            case 1:
                // Type 1 hides the second label. Types 2 and 3 set it back to VISIBLE, because a
                // recycled row may still be hidden from an earlier bind.
                holder.titlename2.setVisibility(View.GONE);
                holder.title1.setText(data.get(positionnum).getFile().get(position).getFile_actual_name());
                break;
            case 2:
                holder.titlename2.setVisibility(View.VISIBLE);
                holder.title1.setText(tiku.get(position).getTest_name());
                // Status is compared as a string. For example, status "1" with tinum 80 shows
                // 正确率80, and only the exact string "0" shows 去做题.
                if (tiku.get(position).getStatus().equals("0")) {
                    holder.titlename2.setText("去做题");
                } else {
                    holder.titlename2.setText("正确率" + tiku.get(position).getTinum());
                }
                break;
            case 3:
                holder.titlename2.setVisibility(View.VISIBLE);
                holder.title1.setText(shijuan.get(position).getTest_name());
                // Type 3 mirrors type 2 but reads from shijuan, so each list keeps its own status
                // and tinum.
                if (shijuan.get(position).getStatus().equals("0")) {
                    holder.titlename2.setText("去做题");
                } else {
                    holder.titlename2.setText("正确率" + shijuan.get(position).getTinum());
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
