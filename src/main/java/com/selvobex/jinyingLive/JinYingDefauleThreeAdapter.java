/*
 * Backs a single-choice list of EntityJinying rows: checkPosition holds the one chosen index, or
 * -1 for none, and getView highlights that row in green and styles every other row grey.
 * isChackPosition changes the choice without redrawing, so the caller must call
 * notifyDataSetChanged for the highlight to move; getCheckPosition exposes the choice.
 */
package com.selvobex.jinyingLive;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.entity.EntityJinying;
import com.selvobex.jinyingjie.R;

import java.util.List;

/**
 * 第三筛选条件
 */
public class JinYingDefauleThreeAdapter extends BaseAdapter {

    private Context context;

    private List<EntityJinying> subjectListOne;
    private int count = 0;

    /**
     * -1 means nothing chosen; any other value is a row index.
     */
    private int checkPosition = -1;

    public JinYingDefauleThreeAdapter(Context context, List<EntityJinying> subjectListOne) {
        this.context = context;
        this.subjectListOne = subjectListOne;

    }

    @Override
    public int getCount() {
        return subjectListOne.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Choosing the current row again clears it; any other index replaces it. Example: with
     * checkPosition 2, pos 2 gives -1 and pos 5 gives 5; an index with no row simply matches
     * nothing in getView.
     */
    public void isChackPosition(int pos) {
        if (checkPosition == pos) {
            checkPosition = -1;
        } else {
            checkPosition = pos;
        }
    }

    /**
     * Returns the choice widened to long, -1 when none.
     */
    public long getCheckPosition() {
        return checkPosition;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bottom_jinying_three, null);
            holder.name = (TextView) convertView.findViewById(R.id.jinying_three_tv);
            holder.lin = (LinearLayout) convertView.findViewById(R.id.jinying_three_select);
            holder.img = (ImageView) convertView.findViewById(R.id.jinying_three_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set background and text colour, so a recycled view never keeps an old
        // highlight.
        if (checkPosition == position) {
            holder.name.setBackgroundResource(R.drawable.backtextcolor057);
            holder.name.setTextColor(Color.parseColor("#00AF6B"));
        } else {
            holder.name.setBackgroundResource(R.drawable.backtextcolor03);
            holder.name.setTextColor(Color.parseColor("#333333"));
        }

        holder.name.setText(subjectListOne.get(position).getName());

        return convertView;
    }

    class ViewHolder {
        TextView name;
        LinearLayout lin;
        ImageView img;
    }


}
