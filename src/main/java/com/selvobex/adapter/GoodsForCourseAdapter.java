/*
 * Feeds an AdapterView with course rows built from EntityPublic records. When getView is handed a
 * recycled row, it takes that row's ViewHolder from the view tag; otherwise it inflates a new row
 * and stores a fresh holder in the tag. It then fills the picture, title, teacher and play count,
 * and wires the play button to open the free course screen for that row's course.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvobex.entity.EntityPublic;
import com.selvobex.jinyingjie.FreeCourseDefaultActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;

import java.util.List;

public class GoodsForCourseAdapter extends BaseAdapter {
    private Context context;
    private List<EntityPublic> entityPublics;

    public GoodsForCourseAdapter(Context context, List<EntityPublic> entityPublics) {
        this.context = context;
        this.entityPublics = entityPublics;
    }

    @Override
    public int getCount() {
        return entityPublics.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the record, so callers of getItem receive an
        // Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Looking the views up once and keeping them in the tag avoids repeating findViewById each
        // time a row is recycled while scrolling.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_course_list, null);
            holder.courseImg = (ImageView) convertView.findViewById(R.id.goodsCourse_courseImg);
            holder.title = (TextView) convertView.findViewById(R.id.goodsCourse_title);
            holder.name = (TextView) convertView.findViewById(R.id.goodsCourse_name);
            holder.playNum = (TextView) convertView.findViewById(R.id.goodsCourse_playNum);
            holder.goodsCourse_play = (TextView) convertView.findViewById(R.id.goodsCourse_play);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        ImageUtils.showPicture(entityPublics.get(position).getBigimage(), holder.courseImg);
        // The name goes through Html.fromHtml, so markup or entities in it are rendered rather
        // than shown as raw text.
        holder.title.setText(Html.fromHtml(entityPublics.get(position).getName()));
        if (!TextUtils.isEmpty(entityPublics.get(position).getTeacherName()))
            holder.name.setText(Html.fromHtml(entityPublics.get(position).getTeacherName()));
        holder.playNum.setText(entityPublics.get(position).getClick());

        // A new listener is set on every bind, so a recycled row opens the course at its current
        // position, not the one it first showed.
        holder.goodsCourse_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = entityPublics.get(position).getId();
                Intent it = new Intent(context, FreeCourseDefaultActivity.class);
                // The numeric id is passed as a string extra; for example, id 15 becomes "15".
                it.putExtra("courseId", id + "");
                context.startActivity(it);
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView courseImg;
        TextView title;
        TextView name;
        TextView playNum;
        TextView goodsCourse_play;
    }
}
