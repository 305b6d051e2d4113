/*
 * Supplies a ListView with exactly ten comment rows that bind no data, so each row shows only the
 * defaults in its layout. Row views are inflated once and reused through a tagged ViewHolder.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvobex.jinyingjie.R;

public class All_Comment_Adapter extends BaseAdapter {
    private Context context;

    public All_Comment_Adapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        // Always ten rows, independent of any data.
        return 10;
    }

    @Override
    public Object getItem(int position) {
        // The item and its id are just the position, so callers get an Integer back from getItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row to reuse: inflate the layout, look up its views once and
        // store them in the tag. Reused rows fetch the holder from that tag instead.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_ification_class, null);
            holder.portrait = convertView.findViewById(R.id.portrait);
            holder.student_name = convertView.findViewById(R.id.student_name);
            holder.posted_time = convertView.findViewById(R.id.posted_time);
            holder.comment_content = convertView.findViewById(R.id.comment_content);
            holder.comment_identification = convertView.findViewById(R.id.comment_identification);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The holder's views are looked up but never written, so each row shows its layout content
        // unchanged.
        return convertView;
    }

    /**
     * Caches a row's view references so reused rows skip findViewById.
     */
    public class ViewHolder{
        ImageView portrait;
        TextView student_name;
        TextView posted_time;
        TextView comment_content;
        TextView comment_identification;
    }
}
