/*
 * Fills a list with one row per videoInfo entry, showing the entry's name and a selected or
 * unselected icon chosen by its isCheck flag. The caller keeps the list and the flags. After
 * changing either, it calls notifyDataSetChanged so visible rows are rebound.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvobex.entity.DownLoadSelectEntity;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class DodnLoadSelectAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied, so getCount and getView always read the caller's current
     * entries and flags.
     */
    private List<DownLoadSelectEntity.Entity.videoInfo> listSelect;

    public DodnLoadSelectAdapter(Context context, List<DownLoadSelectEntity.Entity.videoInfo> listSelect) {
        this.context = context;
        this.listSelect = listSelect;
    }

    @Override
    public int getCount() {
        return listSelect.size();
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
        ViewHolder viewholder = null;
        // The first use of a row inflates item_down_select and keeps its two views in a ViewHolder
        // tag. A recycled row reads that tag back and skips findViewById.
        if (convertView == null) {
            viewholder = new ViewHolder();
            convertView =   LayoutInflater.from(context).inflate(R.layout.item_down_select, null);
            viewholder.tv = (TextView) convertView.findViewById(R.id.select_tv);
            viewholder.img = (ImageView) convertView.findViewById(R.id.select_img);
            convertView.setTag(viewholder);
        }else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the background, so a recycled row never keeps the icon of the item it
        // showed before.
        if (listSelect.get(position).isCheck()){
            viewholder.img.setBackgroundResource(R.drawable.downloading_select_y);
        }else {
            viewholder.img.setBackgroundResource(R.drawable.downloading_select_n);
        }
        viewholder.tv.setText(listSelect.get(position).getName());

        return convertView;
    }

    class ViewHolder {
        TextView tv;
        ImageView img;
    }

}
