/*
 * Binds each product comment, held as an EntityPublic, to a row showing the writer's name, the
 * text and the time. Rows are recycled through the list's convertView, with their three text views
 * cached in a ViewHolder kept as the row tag.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.selvobex.entity.EntityPublic;
import com.selvobex.jinyingjie.R;
import java.util.List;

/**
 * Comments on a product: who wrote it, what, and when.
 */
public class GoodsCommentAdapter extends BaseAdapter {
    private final Context context;
    private final List<EntityPublic> list;

    public GoodsCommentAdapter(Context context, List<EntityPublic> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing false keeps the list, not this method, in charge of adding the row, while
            // still using the parent for layout parameters.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_comment, parent, false);
            holder = new ViewHolder();
            holder.tv_goods_comment_name = convertView.findViewById(R.id.tv_goods_comment_name);
            holder.tv_goods_comment_content = convertView.findViewById(R.id.tv_goods_comment_content);
            holder.tv_goods_comment_time = convertView.findViewById(R.id.tv_goods_comment_time);
            convertView.setTag(holder);
        } else {
            // A recycled row carries its holder, so no view lookups are repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        // All three texts are set on every bind, overwriting what a recycled row showed.
        EntityPublic item = list.get(position);
        holder.tv_goods_comment_name.setText(item.getName());
        holder.tv_goods_comment_content.setText(item.getContent());
        holder.tv_goods_comment_time.setText(item.getCtime());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_goods_comment_name;
        TextView tv_goods_comment_content;
        TextView tv_goods_comment_time;
    }
}
