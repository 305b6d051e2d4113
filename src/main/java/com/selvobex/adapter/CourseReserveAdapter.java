package com.selvobex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvobex.entity.CourseMReserveE;
import com.selvobex.jinyingjie.R;

import java.util.List;

/**
 * A ListView adapter for reserved courses. Each row shows the course name joined with its section
 * name, the section time, and a status label taken from the state string. Rows are reused through
 * a tag-held ViewHolder.
 */
public class CourseReserveAdapter extends BaseAdapter {

    private List<CourseMReserveE.Entity> listEntity;
    private Context context;

    public CourseReserveAdapter(List<CourseMReserveE.Entity> listEntity, Context context) {
        this.listEntity = listEntity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return listEntity.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers must read items from the list they passed
        // in.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflating only when convertView is null, and storing the holder as its tag, lets
        // recycled rows skip the view lookups.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_course_reserve, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_courser_name);
            holder.tv_state = (TextView) convertView.findViewById(R.id.tv_courser_state);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_courser_time);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        String title = "";
        String time = "";
        // With no section info the title part is empty and tv_time is not set, so a recycled row
        // keeps its earlier time.
        if (listEntity.get(position) != null && listEntity.get(position).getSectionInfo() != null){
            title = listEntity.get(position).getSectionInfo().getName();
            time = listEntity.get(position).getSectionInfo().getTtime();
            holder.tv_time.setText(time);
        }
        // For example, name "Math" with section "Unit 1" gives "Math-Unit 1", and with no section
        // it gives "Math-".
        title = listEntity.get(position).getName() + "-" + title;
        holder.tv_name.setText(title);
        // A null state or "0" reads not started, "1" reads live, and any other value reads ended.
        if (listEntity.get(position).getState() != null &&
                !listEntity.get(position).getState().equals("0")){
            if (listEntity.get(position).getState().equals("1")){
                holder.tv_state.setText("直播中");
            }else{
                holder.tv_state.setText("已结束");
            }
        }else{
            holder.tv_state.setText("未开始");
        }
        return convertView;
    }

    class ViewHolder{
        /**
         * Plain fields filled once in getView when the row is first inflated.
         */
        TextView tv_name,tv_state,tv_time;
    }

}
