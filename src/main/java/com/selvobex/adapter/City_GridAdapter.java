/*
 * Supplies city-name cells for a grid and highlights the cell whose index equals clickTemp.
 * setSelection only stores the index, so the caller must refresh the grid, for example with
 * notifyDataSetChanged, for the highlight to move.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvobex.jinyingjie.R;

import java.util.List;

public class City_GridAdapter extends BaseAdapter {
	private Context context;
	private List<String> list;
	/**
	 * -1 matches no position, so no cell is highlighted until setSelection is called.
	 */
	private int clickTemp = -1;

	public City_GridAdapter(Context context,List<String> list) {
		this.context = context;
		this.list =list;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as an Integer, not the city string, so callers read names from
		// their own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call, so the white text set for the selected cell never
		// carries over to another cell.
		convertView = View.inflate(context,R.layout.city_grid_item,null);
		ViewHolder holder = new ViewHolder();
		holder.cityname = (TextView) convertView.findViewById(R.id.city_name);
		convertView.setTag(holder);
		holder.cityname.setText(list.get(position));
		if(clickTemp==position){
			  holder.cityname.setBackgroundResource(R.drawable.backtextcolor);
			  holder.cityname.setTextColor(context.getResources().getColor(bokecc.sdk.R.color.white));
		  }else{
			  holder.cityname.setBackgroundResource(R.drawable.backtextcolor02);
		  }
		return convertView;
	}

	class ViewHolder{
		TextView cityname;
	}

	private int location;
	  public void setSelection(int position) {  
		  clickTemp = position;
	  }
}
