/*
 * Draws a grid of numbered circles, one per RecordTi, and each circle's background shows that
 * record's state.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvobex.dao.RecordTi;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class GridTikuAdpt extends BaseAdapter {
    private Context context;
    private List<RecordTi> tis;

    public GridTikuAdpt(Context context,List<RecordTi> tis) {
        this.context = context;
        this.tis=tis;
    }


    @Override
    public int getCount() {
        return tis.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is not reused, so no state from
        // an earlier cell needs resetting.
        View view=View.inflate(context, R.layout.item_tikuti_circle,null);
        TextView tvItem= (TextView )view.findViewById(R.id.tv_item_doti_abc);
        // State 1 uses shape_tiku_select_y, and every other value, 0 included, uses
        // shape_tiku_select_red.
        if(tis.get(position).getTi_state()==1){
            tvItem.setBackgroundResource(R.drawable.shape_tiku_select_y);
        }else {
            tvItem.setBackgroundResource(R.drawable.shape_tiku_select_red);
        }
        tvItem.setTextColor(Color.WHITE);
        // Labels are one-based: position 0 shows "1" and position 9 shows "10".
        tvItem.setText(""+(position+1));
        return view;
    }

}
