/*
 * Backs a list of rows in zl_list_item in two modes chosen by type. In type 1 the rows are the
 * files of the section at positionnum, each with a white 查看 label on the backtextcolor044
 * background. In other modes the rows are the tests in fileList. A test with status 0 gets a 去做题
 * label in the same style. Any other status shows 正确率 plus tinum in red.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvobex.entity.ClassTiKuE;
import com.selvobex.entity.SeriesBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class Class_ListAdapter extends BaseAdapter {
    private List<SeriesBean.EntityBean.ListBean.SectionInfoBean> list;
    private List<ClassTiKuE.EntityBean.ListBean> fileList;
    private Context context;
    private int positionnum;
    private int type;

    public Class_ListAdapter(Context context, int type, List<SeriesBean.EntityBean.ListBean.SectionInfoBean> list, int position, List<ClassTiKuE.EntityBean.ListBean> fileLists) {
        this.context = context;
        this.list = list;
        // positionnum picks one section of list and is only read in type 1. fileList is used
        // whole.
        this.positionnum = position;
        this.type = type;
        this.fileList = fileLists;
    }

    @Override
    public int getCount() {
        // Any type other than 1 counts fileList, but getView only fills rows for types 1 and 2.
        if (type == 1) {
            return list.get(positionnum).getFile().size();
        } else {
            return fileList.size();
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
                // Text, color, background and visibility are all set here, because the row may be
                // a recycled view from a type 2 bind.
                holder.titlename2.setVisibility(View.VISIBLE);
                holder.titlename2.setText("查看");
                holder.titlename2.setTextColor(Color.parseColor("#FFFFFF"));
                holder.titlename2.setBackgroundResource(R.drawable.backtextcolor044);
                holder.title1.setText(list.get(positionnum).getFile().get(position).getFile_actual_name());
                break;
            case 2:
                holder.titlename2.setVisibility(View.VISIBLE);
                holder.title1.setText(fileList.get(position).getTest_name());
                // Status is an int here, so 0 selects the 去做题 label with the same
                // white-on-drawable style as the 查看 label.
                if (fileList.get(position).getStatus() == 0) {
                    holder.titlename2.setText("去做题");
                    holder.titlename2.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.titlename2.setBackgroundResource(R.drawable.backtextcolor044);
                } else {
                    holder.titlename2.setText("正确率" + fileList.get(position).getTinum());
                    // Only the text color changes in this branch. The background is not set, so
                    // the row keeps whatever background it already had.
                    holder.titlename2.setTextColor(Color.parseColor("#FC272F"));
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
