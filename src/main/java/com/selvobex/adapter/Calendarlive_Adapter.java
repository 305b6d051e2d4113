/*
 * Lists the entries for one day of a live-course calendar: the day is picked by positionnum from
 * the list of day entries. A type of 1 lists that day's files by name; a type of 2 lists its
 * question sets with a prompt to start each set or its accuracy. The type set in the constructor
 * decides both the row count and how each row is filled.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvobex.entity.Calendar_liveE;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class Calendarlive_Adapter extends BaseAdapter {
    private Context context;
    private List<Calendar_liveE.EntityBean.NewArrBean.DayDataBean> list;
    private int positionnum;
    private int type;

    /**
     * positionnum must be a valid index into list, since every method reads list.get(positionnum).
     */
    public Calendarlive_Adapter(Context context, int type, List<Calendar_liveE.EntityBean.NewArrBean.DayDataBean> list, int positionnum) {
        this.context = context;
        this.list = list;
        this.positionnum = positionnum;
        this.type = type;
    }

    @Override
    public int getCount() {
        // Type 1 counts the day's files; any other type counts its question sets.
        if (type == 1) {
            return list.get(positionnum).getFile().size();
        } else {
            return list.get(positionnum).getTiku().size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index, not the day's file or question entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.zl_list_item, null);
            // The title view id comes from org.jaltavia.R, while the name view id comes from the
            // app's own R class.
            holder.title1 = (TextView) view.findViewById(org.jaltavia.R.id.title);
            holder.titlename2 = (TextView) view.findViewById(R.id.name);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        switch (type) {
            case 1:
                // File rows hide the second text view, which a recycled question row may have left
                // visible.
                holder.titlename2.setVisibility(View.GONE);
                holder.title1.setText(list.get(positionnum).getFile().get(position).getFile_actual_name());
                break;
            case 2:
                holder.titlename2.setVisibility(View.VISIBLE);
                holder.title1.setText(list.get(positionnum).getTiku().get(position).getTest_name());
                // A status of "0" shows the prompt to do the set; any other status shows "正确率"
                // followed by getTinum.
                if (list.get(positionnum).getTiku().get(position).getStatus().equals("0")) {
                    holder.titlename2.setText("去做题");
                } else {
                    holder.titlename2.setText("正确率" + list.get(positionnum).getTiku().get(position).getTinum());
                }
                break;
        }

        return view;
    }

    class ViewHolder {
        TextView title1, titlename2;
    }


}
