/*
 * Lets the user pick a district from the list passed in the districtList extra. It returns the
 * district's name and id to the caller with result code 3, then finishes. initView copies the list
 * into areaList, which backs both AreaAdapter and the tap handler.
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

import java.util.ArrayList;
import java.util.List;

public class DistrictActivity extends BaseActivity{
	private String district_name;
	private String district_id;
	private List<EntityPublic> list;
	private List<EntityPublic> areaList;
	private ListView area_listView;
	private HolderView holderView = null;
	private AreaAdapter adapter;
	private Intent intent;
	private void getIntentManage(){
		// Unchecked cast of the serialized extra. A missing extra leaves list null, and initView
		// then shows an empty list.
		list = (List<EntityPublic>) getIntent().getSerializableExtra("districtList");
	}
	@Override
	public void initView() {
		setContentViewWhileBar(R.layout.select_area_activity,"选择区");
		getIntentManage();
		intent = new Intent();
		areaList = new ArrayList<EntityPublic>();
		adapter = new AreaAdapter();
		area_listView = (ListView) findViewById(R.id.area_listView);
		// Copying only non-empty input keeps areaList non-null, so getCount returns 0 rather than
		// failing.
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
	 * Used as the result code instead of RESULT_OK; CityActivity uses 2 for its own result.
	 */
	private final int SELECTAREA = 3;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		district_name = areaList.get(position).getDistrict_name();
		district_id = areaList.get(position).getDistrict_id();
		intent.putExtra("district_id", district_id);
		intent.putExtra("district_name", district_name);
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
		 * Reuses the row view and its HolderView from the tag when one is available. holderView is
		 * a field, so it only holds the holder of the last row bound.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holderView = new HolderView();
				convertView = LayoutInflater.from(DistrictActivity.this).inflate(R.layout.item_province, parent,false);
				holderView.area_name = (TextView) convertView.findViewById(R.id.area_name);
				convertView.setTag(holderView);
			} else {
				holderView = (HolderView) convertView.getTag();
			}
			holderView.area_name.setText(areaList.get(position).getDistrict_name());
			return convertView;
		}	
	}
	class HolderView{
		TextView area_name;
	}
}
