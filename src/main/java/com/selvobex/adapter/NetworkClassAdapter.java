/*
 * Backs a list of course videos: each item_network_class row shows an entry's image, its name as
 * the title, the teacher name and the click count, from the EntityPublicString list given at
 * construction. The list is held by reference, so later changes to it appear on the next getView,
 * and rows are recycled through a ViewHolder kept in each view's tag.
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
 * 课程视频适配器
 */
public class NetworkClassAdapter extends BaseAdapter {

    private Context context;
    private List<EntityPublicString> list_video;

    public NetworkClassAdapter(Context context, List<EntityPublicString> list_video){
        this.context= context;
        this.list_video=list_video;
    }

    @Override
    public int getCount() {
        return list_video.size();
    }

    @Override
    public EntityPublicString getItem(int position) {
        return list_video.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // Views are looked up once when a row is first inflated; recycled rows get their holder
        // back from the tag.
        if (convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_network_class,null);
            holder.course_image= (ImageView) convertView.findViewById(R.id.course_image);
            holder.name= (TextView) convertView.findViewById(R.id.name);
            holder.title= (TextView) convertView.findViewById(R.id.title);
            holder.number= (TextView) convertView.findViewById(R.id.number);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        // All four views are rebound on every call, because a recycled row still shows its
        // previous entry.
        ImageUtils.showPicture(list_video.get(position).getImage(),holder.course_image);
        holder.title.setText(list_video.get(position).getName());
        holder.name.setText(list_video.get(position).getTeacherName());
        holder.number.setText(list_video.get(position).getClick());
        return convertView;
    }

    class ViewHolder{
        ImageView course_image;
        TextView name,title,number;
    }

}
