/*
 * Shows each item of its own list as one text in tag_item, using String.valueOf so any type T can
 * be shown. The list belongs to the adapter and changes only through onlyAddAll and
 * clearAndAddAll, each of which redraws the view.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvobex.jinyingjie.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags of a flow layout (hot searches, search history): one text each.
 */
public class TagAdapter<T> extends BaseAdapter {
    private final Context mContext;
    /**
     * Created here and never replaced, so getCount never sees null.
     */
    private final List<T> mDataList = new ArrayList<>();

    public TagAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tag_item, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.tv_tag);
        // String.valueOf calls toString(); a null item shows as the text "null".
        textView.setText(String.valueOf(mDataList.get(position)));
        return convertView;
    }

    /** Adds the items after those already shown. */
    public void onlyAddAll(List<T> datas) {
        // datas must not be null, since addAll throws on a null list.
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    /** Shows these items in place of those shown. */
    public void clearAndAddAll(List<T> datas) {
        mDataList.clear();
        // Clearing first and then reusing onlyAddAll redraws the view once, with the new items
        // only.
        onlyAddAll(datas);
    }
}
