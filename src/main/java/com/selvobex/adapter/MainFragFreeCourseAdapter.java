/*
 * Shows free courses on the main page as rows with a picture and a title, both taken from a
 * TextBookBean; Glide loads the picture. Rows are recycled and keep their image and title views in
 * a ViewHolder tag.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.baijiayun.glide.Glide;
import com.selvobex.entity.newRecommendEntity;
import com.selvobex.jinyingjie.R;
import java.util.List;

/**
 * Free courses of the main page: picture and title.
 */
public class MainFragFreeCourseAdapter extends BaseAdapter {
    private final Context context;
    private final List<newRecommendEntity.EntityBean.TextBookBean> list;

    /**
     * The list comes before the context in this constructor, the reverse of most of the other list
     * adapters here.
     */
    public MainFragFreeCourseAdapter(List<newRecommendEntity.EntityBean.TextBookBean> list, Context context) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mainfrag_freecourse, parent, false);
            holder = new ViewHolder();
            holder.iv_mainfrag_free_image = convertView.findViewById(R.id.iv_mainfrag_free_image);
            holder.tv_mainfrag_free_title = convertView.findViewById(R.id.tv_mainfrag_free_title);
            // Storing the holder lets a recycled row skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        newRecommendEntity.EntityBean.TextBookBean item = list.get(position);
        // Glide cancels any load still pending for the reused image view before starting this one,
        // so an old picture does not land on a new row.
        Glide.with(context).load(item.getImage()).into(holder.iv_mainfrag_free_image);
        holder.tv_mainfrag_free_title.setText(item.getTitle());
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_mainfrag_free_image;
        TextView tv_mainfrag_free_title;
    }
}
