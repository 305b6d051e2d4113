/*
 * Lists either the course files or the quiz questions of one entry in a list of NewCalendar_liveE
 * entries; positionnum picks the entry. The constructor's type decides both the row count in
 * getCount and what getView writes: type 1 shows file names, type 2 shows test names with a status
 * text. Rows reuse convertView and keep a ViewHolder in its tag.
 */
package com.selvobex.adapter.new_syadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvobex.entity.NewCalendar_liveE;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class NewCalendarlive_Adapter extends BaseAdapter {
    private Context context;
    private List<NewCalendar_liveE.EntityBean.ListBean> list;
    private int positionnum;
    private int type; //1是课件 2是答题

    public NewCalendarlive_Adapter(Context context, int type, List<NewCalendar_liveE.EntityBean.ListBean> list, int positionnum) {

        this.context = context;
        this.list = list;
        this.positionnum = positionnum;
        this.type = type;

    }

    @Override
    public int getCount() {
        // Any type other than 1 counts questions. positionnum must be a valid index into list, or
        // both branches throw.
        if (type == 1) {
            return list.get(positionnum).getFile().size();
        } else {
            return list.get(positionnum).getQuestion().size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the file or question bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // 如果缓存convertView为空，则需要创建View
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // 根据自定义的Item布局加载布局
            convertView = View.inflate(context, R.layout.zl_list_item, null);
            viewHolder.title1 = (TextView) convertView.findViewById(org.jaltavia.R.id.title);
            viewHolder.titlename2 = (TextView) convertView.findViewById(R.id.name);
            // 将设置好的布局保存到缓存中，并将其设置在Tag里，以便后面方便取出Tag
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (type != 1) {
            if (type == 2) {
                // The second text is shown again here because a recycled row may come from a type
                // 1 bind that hid it.
                viewHolder.titlename2.setVisibility(View.VISIBLE);
                viewHolder.title1.setText(list.get(positionnum).getQuestion().get(position).getTest_name());
                // A status of "0" shows "去做题"; any other status shows "正确率" followed by the
                // correct rate, e.g. a rate of "80" gives "正确率80".
                if (list.get(positionnum).getQuestion().get(position).getStatus().equals("0")) {
                    viewHolder.titlename2.setText("去做题");
                } else {
                    viewHolder.titlename2.setText("正确率" + list.get(positionnum).getQuestion().get(position).getCorrect_rate());
                }
            }
        }else {
            // File rows only need the file's actual name, so the second text is hidden.
            viewHolder.titlename2.setVisibility(View.GONE);
            viewHolder.title1.setText(list.get(positionnum).getFile().get(position).getFile_actual_name());

        }
        return convertView;
    }

    class ViewHolder {
        TextView title1;
        TextView titlename2;
    }
}
