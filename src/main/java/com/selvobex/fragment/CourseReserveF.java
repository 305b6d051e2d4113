/*
 * Shows the user's reserved courses in a pull-to-refresh list that loads 10 rows per request, and
 * opens a course's detail screen when a row is tapped. getData posts the request and appends the
 * returned rows. It creates the adapter on the first load and shows the empty text whenever no
 * rows are held. onRefresh clears the rows and refetches, and onLoadMore fetches the next batch.
 */
package com.selvobex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.CourseReserveAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.entity.CourseMReserveE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingLive.JinYingJieDetailsA;
import com.selvobex.jinyingjie.R;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的预约课程
 */
public class CourseReserveF extends BaseFragment implements XListView.IXListViewListener {
	
	private View view;
	private XListView xlist;
	private TextView tv_null;
	private List<CourseMReserveE.Entity> listEntity;
	private CourseReserveAdapter adapter;
	private HashMap map;

	@Override
	public View getLayoutView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.f_xlist_delete, container,false);
		return view;
	}

	@Override
	public void initView() {
		tv_null=(TextView) view.findViewById(R.id.tv_null);
		xlist=(XListView) view.findViewById(R.id.xlist);
		xlist.setPullLoadEnable(true);
		xlist.setPullRefreshEnable(true);
		listEntity=new ArrayList<>();
		getData();
	}
	/**
	 * Sends the count of rows already loaded as page, so after two full loads of 10 rows the next
	 * request sends page=20.
	 */
	private void getData(){
		RequestParams params=new RequestParams();
		params.put("type", "appointment");
		params.put("page", listEntity.size());
		params.put("num", 10);
		HH.init(Address.SHOWNETWORKORLIVEFORAPP, params).call(new EntityHttpResponseHandler(getActivity(),true,xlist){
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
			}
			
			@Override
			public void callBack(String responseString) {
				CourseMReserveE courseMReserveE = JSON.parseObject(responseString, CourseMReserveE.class);
				if(courseMReserveE.isSuccess()){
					// A null or empty result adds nothing and leaves the adapter untouched.
					if (courseMReserveE.getEntity()==null||courseMReserveE.getEntity().size()<=0) {
					}else{
						listEntity.addAll(courseMReserveE.getEntity());
						if(adapter==null){
							adapter=new CourseReserveAdapter(listEntity, getActivity());
							xlist.setAdapter(adapter);
						}else{
							adapter.notifyDataSetChanged();
						}
					}
				}
				// Checked after every response, including unsuccessful ones, so the empty text
				// shows whenever no rows are held.
				if (listEntity==null||listEntity.size()==0) {
					tv_null.setVisibility(View.VISIBLE);
				}else {
					tv_null.setVisibility(View.GONE);
				}
			}
		}).post();
	}
	@Override
	public void addOnClick() {
		xlist.setXListViewListener(this);
		xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(), JinYingJieDetailsA.class);
				// Positions are one higher than list indices, so position 1 opens the row at index
				// 0.
				intent.putExtra("id", listEntity.get(position-1).getId());
				intent.putExtra("source", "我的--课程管理---预约课程");
				intent.putExtra("title", listEntity.get(position-1).getTitle());
				startActivity(intent);
			}
		});
	}

	@Override
	public void onRefresh() {
		// Clearing the rows first resets the page offset to 0, so the refresh reloads from the
		// first row.
		listEntity.clear();
		if(adapter!=null){
			adapter.notifyDataSetChanged();
		}
		getData();
	}

	@Override
	public void onLoadMore() {
		getData();
	}

}
