/*
 * Backs a list of live courses: each item_live_class row shows an entry's image, title, teacher
 * name and count, read from the EntityPublicString list given at construction. The list is held by
 * reference, not copied, so getCount and getView see later changes to it. Rows are recycled
 * through a ViewHolder kept in each view's tag.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvobex.entity.EntityPublicString;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;

import java.util.List;

/**
 * 直播课程适配器
 */
public class LiveClassAdapter extends BaseAdapter {

    private Context context;
    private List<EntityPublicString> list_live;

    public LiveClassAdapter(Context context, List<EntityPublicString> list_live){
        this.context= context;
        this.list_live=list_live;
    }

    @Override
    public int getCount() {
        return list_live.size();
    }

    @Override
    public EntityPublicString getItem(int position) {
        return list_live.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // A new row is inflated and its views looked up once; a recycled convertView gets its
        // holder back from the tag, so findViewById runs only when that view is first created.
        if (convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_live_class,null);
            holder.course_image= (ImageView) convertView.findViewById(R.id.course_image);
            holder.name= (TextView) convertView.findViewById(R.id.name);
            holder.title= (TextView) convertView.findViewById(R.id.title);
            holder.number= (TextView) convertView.findViewById(R.id.number);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        // Every view is rebound on every call, because a recycled row still shows the values of
        // the entry it displayed before.
        ImageUtils.showPicture(list_live.get(position).getImage(),holder.course_image);
        holder.title.setText(list_live.get(position).getTitle());
        holder.name.setText(list_live.get(position).getTeacherName());
        holder.number.setText(list_live.get(position).getCounts());
        return convertView;
    }

    class ViewHolder{
        ImageView course_image;
        TextView name,title,number,time;
    }

}
