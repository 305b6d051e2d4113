/*
 * Lists place names for the location screen, either from a campus group with a caller-given type
 * or from a city group, which always uses type 2. Tapping a row returns the tapped name and the
 * type in a result intent and finishes the hosting activity.
 */
package com.selvobex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvobex.entity.LocationE;
import com.selvobex.jinyingjie.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The campuses (type 1) or cities of the chosen province on the location screen. A tapped entry is
 * handed back to the caller as "dizhi", "place" and "sname", with the tab's result code (2 campus, 3 city).
 */
public class HomeAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> list;
    private final int type;

    public HomeAdapter(Context context, LocationE.CampusBean campus, int type) {
        this.context = context;
        // A group without names falls back to an empty list, so getCount returns zero rather than
        // failing.
        this.list = campus.getCampus() != null ? campus.getCampus() : new ArrayList<String>();
        this.type = type;
    }

    public HomeAdapter(Context context, LocationE.CityBean city) {
        this.context = context;
        this.list = city.getCity() != null ? city.getCity() : new ArrayList<String>();
        // A city list always carries type 2, which the click handler turns into result code 3, as
        // does any type other than 1.
        this.type = 2;
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_place, parent, false);
        }
        TextView name = convertView.findViewById(R.id.tv_home_place);
        name.setText(list.get(position));
        // A new listener is set on each bind because the row may be reused for another position;
        // the final position is captured at bind time.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("dizhi", list.get(position));
                intent.putExtra("place", list.get(position));
                intent.putExtra("sname", list.get(position));
                intent.putExtra("type", type);
                // The context must be an Activity, since the cast fails for any other context.
                Activity activity = (Activity) context;
                activity.setResult(type == 1 ? 2 : 3, intent);
                activity.finish();
            }
        });
        return convertView;
    }
}
