/*
 * Shows the user's questions as item_my_question rows with a title and a date, and setShow
 * switches to a selection mode. In that mode the date is hidden and an image shows each row's
 * checked state, read by position from the booleans list, which must then be at least as long as
 * the entry list. Both lists are held by reference.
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

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 我的提问
 */
public class MyQuestionAdapter extends BaseAdapter {

    /**
     * One holder field is shared by all getView calls and reassigned on each, so it only points at
     * the row currently being bound.
     */
    private HolderView holderView = null;
    private Context context;
    private List<EntityPublicString> list;
    private List<Boolean> booleans;
    private boolean isShow;

    public MyQuestionAdapter(Context context, List<EntityPublicString> list, List<Boolean> booleans) {
        this.context = context;
        this.list = list;
        this.booleans = booleans;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the entry at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_question, parent, false);
            holderView.title = (TextView) convertView.findViewById(R.id.title);
            holderView.time = (TextView) convertView.findViewById(R.id.time);
            holderView.select_img = (ImageView) convertView.findViewById(R.id.select_img);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // Visibility is set in both branches because a recycled row keeps whatever state it had
        // for its previous position.
        if (isShow) {
            holderView.select_img.setVisibility(View.VISIBLE);
            holderView.time.setVisibility(View.GONE);
            if (booleans.get(position)) {
                holderView.select_img.setBackgroundResource(R.drawable.downloading_select_y);
            } else {
                holderView.select_img.setBackgroundResource(R.drawable.downloading_select_n);
            }
        } else {
            holderView.select_img.setVisibility(View.GONE);
            holderView.time.setVisibility(View.VISIBLE);
        }
        holderView.title.setText(list.get(position).getTitle());
        // ctime is taken as seconds: appending "000" turns "1500000000" into 1500000000000
        // milliseconds.
        String time = stringToDate(list.get(position).getCtime()+"000");
        holderView.time.setText(time);
        return convertView;
    }

    class HolderView {
        ImageView select_img;
        TextView title;
        TextView time;
    }

    /**
     * Only stores the flag; rows already on screen change when getView runs again for them.
     */
    public void setShow(boolean show) {
        this.isShow = show;
    }

    /**
     * Parses the string as epoch milliseconds and formats it as yyyy-MM-dd in the default time
     * zone; a non-numeric string such as "null000" makes Long.parseLong throw
     * NumberFormatException.
     */
    public String stringToDate(String longs) {
        long lt = Long.parseLong(longs);
        Date date = new Date(lt);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }
}
