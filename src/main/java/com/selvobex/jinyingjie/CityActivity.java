/*
 * Lets the user pick a city from the list passed in the cityList extra and returns the choice to
 * the caller. initView copies the list into areaList, which backs AreaAdapter. A tap sends back
 * the city's name, id and district list with result code 2, then finishes.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvobex.application.BaseActivity;
import com.selvobex.entity.EntityPublic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CityActivity extends BaseActivity{
	private String city_name;
	private String city_id;
	private List<EntityPublic> list;
	private List<EntityPublic> areaList;
	private List<EntityPublic> tempList;
	private ListView area_listView;
	private HolderView holderView = null;
	private AreaAdapter adapter;
	private Intent intent;
	private void getIntentManage(){
		// Unchecked cast of the serialized extra. A missing extra leaves list null, which the copy
		// in initView tolerates.
		list = (List<EntityPublic>) getIntent().getSerializableExtra("cityList");
	}
	@Override
	public void initView() {
		setContentViewWhileBar(R.layout.select_area_activity,"选择市");
		getIntentManage();
		intent = new Intent();
		areaList = new ArrayList<EntityPublic>();
		adapter = new AreaAdapter();
		area_listView = (ListView) findViewById(R.id.area_listView);
		// areaList starts empty and only gains the passed entries, so a null or empty extra shows
		// no rows instead of failing in getCount.
		if(list!=null&&list.size()>0){
			for (int i = 0; i < list.size(); i++) {
				areaList.add(list.get(i));
			}
		}
		area_listView.setAdapter(adapter);
	}

	@Override
	public void addOnClick() {
		area_listView.setOnItemClickListener(this);
	}

	/**
	 * Passed to setResult as the result code, so the caller receives 2 rather than RESULT_OK.
	 */
	private final int SELECTAREA = 2;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		city_name = areaList.get(position).getCity_name();
		city_id = areaList.get(position).getCity_id();
		tempList = areaList.get(position).getDistrictName();
		// Cast to Serializable so the chosen city's district list can travel in the result Intent.
		// This works only if the list object is actually serializable.
		intent.putExtra("tempList", (Serializable) tempList);
		intent.putExtra("city_id", city_id);
		intent.putExtra("city_name", city_name);
		setResult(SELECTAREA, intent);
		finish();
	}

	class AreaAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return areaList.size();
		}

		@Override
		public Object getItem(int position) {
			return areaList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates item_province only when no recycled row is given and stores a HolderView in its
		 * tag, so later calls reuse the TextView instead of searching again.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holderView = new HolderView();
				convertView = LayoutInflater.from(CityActivity.this).inflate(R.layout.item_province, parent,false);
				holderView.area_name = (TextView) convertView.findViewById(R.id.area_name);
				convertView.setTag(holderView);
			} else {
				holderView = (HolderView) convertView.getTag();
			}
			holderView.area_name.setText(areaList.get(position).getCity_name());
			return convertView;
		}	
	}
	class HolderView{
		TextView area_name;
	}
}
