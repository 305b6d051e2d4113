/*
 * Shows the user's live courses as a paged pull-to-refresh list and lets the user check rows and
 * delete them while in edit mode. initView fetches the first page, onLoadMore appends the next
 * page and onRefresh clears the list and refetches from the start, all through getCourseManage.
 * Checked rows are tracked twice: in each entity's isCheck flag and in map, which is keyed by row
 * index. temp records whether every row is currently checked. Delete joins the checked ids, asks
 * for confirmation, posts the removal, and on success resets the selection, leaves edit mode and
 * reloads from offset zero.
 */
package com.selvobex.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.LiveManageAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.entity.CourseManagerEntity;
import com.selvobex.entity.PublicEntityString;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingLive.JinYingJieDetailsA;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseLiveF extends BaseFragment implements
XListView.IXListViewListener {
	
	private View view;
	private XListView course_list;
	private LiveManageAdapter adapter;
	private TextView empty_layout,select_all,delete;
	private List<CourseManagerEntity.Entity> listEntity;
	/**
	 * isEdit is true while rows can be checked instead of opened; temp is true when every row is
	 * checked, so the next select-all tap clears them all.
	 */
	private boolean isEdit,temp;
	private LinearLayout select_layout;
	/**
	 * Raw map from row index to true; only its size is read back, by comparing it with
	 * listEntity.size() to decide the select-all label.
	 */
	private HashMap map;
	private IDialog iDialog;
	/**
	 * The same type value is sent to both the list request and the delete request.
	 */
	private String type="live";
	private int num=5;
	/**
	 * Holds the comma-joined ids of the checked rows so the confirmation dialog's callback can
	 * read them after onClick returns.
	 */
	String substring;
	@Override
	public View getLayoutView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.f_xlist_delete, container, false);
		return view;
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		//页面可见时清空选中记录
        if(isVisibleToUser){
            // The null check is needed because the visibility hint can arrive before initView
            // creates map; only map is cleared here, not the isCheck flags.
            if(map != null){
                map.clear();
            }
        }
	}
	@Override
	public void initView() {
		// Both collections must exist before getCourseManage runs, because the request reads
		// listEntity.size() as its page value.
		map=new HashMap<>();
		listEntity=new ArrayList<>();
		course_list=(XListView) view.findViewById(R.id.xlist);
		empty_layout=(TextView) view.findViewById(R.id.tv_null);
		select_layout=(LinearLayout) view.findViewById(R.id.select_layout);
		select_all=(TextView) view.findViewById(R.id.select_all);
		delete=(TextView) view.findViewById(R.id.delete);
		course_list.setPullLoadEnable(true);
		course_list.setXListViewListener(this);
		getCourseManage();

	}
	
	/**
	 * True when no rows have been loaded, including before initView has created the list.
	 */
	public boolean isNull(){
		if (listEntity==null||listEntity.size()==0) {
			return true;
		}else {
			return false;
		}
		
	}
	
	/*
	 * 
	 * 课程管理(直播网课)
	 */
	private void getCourseManage() {
		RequestParams params = new RequestParams();
		params.put("type",type);
		params.put("num",num);
		// page is the number of rows already held, not a page index: with num 5, after two full
		// loads the third request sends page=10.
		params.put("page",listEntity.size());
		// On a thrown error the empty view is shown only when no rows were loaded.
		HH.init(Address.SHOWNETWORKORLIVEFORAPP, params).call(new EntityHttpResponseHandler(new EntityHttpResponseHandler.catchThrowable() {
			@Override
			public void catchT(String responseString, Throwable throwable) {
				showRowsOrEmpty();
			}
		},getActivity(), true, course_list) {
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
			}

			@Override
			public void callBack(String responseString) {
				CourseManagerEntity entity = JSON.parseObject(responseString,
						CourseManagerEntity.class);
				String message = entity.getMessage();
				// A successful response resets the select-all button to its unchecked label and
				// icon, although temp keeps its value.
				if (entity.isSuccess()) {
					select_all.setText("全选");
					Drawable drawable= getResources().getDrawable(R.drawable.downloading_select_n);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					select_all.setCompoundDrawables(drawable, null, null, null);
					List<CourseManagerEntity.Entity> entity2 = entity
							.getEntity();
					// A null row list adds nothing, so the list and the empty view stay as they
					// were.
					if (entity2!=null) {
						listEntity.addAll(entity2);
					}
					// The adapter is created on the first successful response and wraps listEntity
					// itself, so later loads only need to notify it.
					if(adapter == null){
						adapter = new LiveManageAdapter(getActivity(), listEntity);
						course_list.setAdapter(adapter);
					}else{
						adapter.notifyDataSetChanged();
					}
					showRowsOrEmpty();
				} else {
					// On a failed response the loaded rows stay on screen and the server's message
					// is shown as a toast.
					showRowsOrEmpty();
					ToastUtil.show(getActivity(), message,1);
				}

			}
		}).post();
	}

	/** The list when rows are loaded, else the empty view. */
	private void showRowsOrEmpty() {
		// The choice rests only on listEntity.size(), so a failed first load leaves the empty view
		// showing.
		if (listEntity.size() > 0) {
			empty_layout.setVisibility(View.GONE);
			course_list.setVisibility(View.VISIBLE);
		} else {
			empty_layout.setVisibility(View.VISIBLE);
			course_list.setVisibility(View.GONE);
		}
	}

	@Override
	public void addOnClick() {
		// Item taps and button taps are all routed to this fragment's own onItemClick and onClick
		// overrides below.
		course_list.setOnItemClickListener(this);
		select_all.setOnClickListener(this);
		delete.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.select_all:
			// A tap while every row is checked clears every flag and map. Otherwise it checks
			// every row and fills map with indices 0 to n-1, so map.size() equals the row count.
			if (temp) {
				temp=false;
				for (int i = 0; i < listEntity.size(); i++) {
					listEntity.get(i).isCheck=false;
				}
				map.clear();
				adapter.notifyDataSetChanged();
				select_all.setText("全选");
				Drawable drawable= getResources().getDrawable(R.drawable.downloading_select_n);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				select_all.setCompoundDrawables(drawable, null, null, null);
			}else {
				temp=true;
				for (int i = 0; i < listEntity.size(); i++) {
					listEntity.get(i).isCheck=true;
					map.put(i, true);
				}
				adapter.notifyDataSetChanged();
				select_all.setText("反选");
				Drawable drawable= getResources().getDrawable(R.drawable.downloading_select_y);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				select_all.setCompoundDrawables(drawable, null, null, null);
			}
			break;

		case R.id.delete:
			StringBuffer buffer;
			buffer = new StringBuffer();
			// Builds the id string from the isCheck flags rather than from map. For example,
			// checked ids 3 and 8 give "3,8," and the trailing comma is cut to "3,8".
			for (int i = 0; i < listEntity.size(); i++) {
				if (listEntity.get(i).isCheck) {
					buffer.append(listEntity.get(i).getId() + ",");
				}
			}
			if (buffer.length()>0) {
				substring = buffer.substring(0, buffer.length()-1);
				ILog.d(substring);
				// The left button confirms and starts the delete request; the right button closes
				// the dialog and does nothing else.
				iDialog = new IDialog() {

					@Override
					public void leftButton() {
						removeError(substring,type);
					}

					@Override
					public void rightButton() {

					}
				};
				iDialog.show(getActivity(), "提示", "确定要删除该课程吗？", "确认", "取消");
			}else {
				// When nothing is checked, no request is sent and only a toast is shown.
				ToastUtil.show(getActivity(), "请选择要删除的收藏课程!",1);
				}
			
			
			break;
		}
	}
	 /**
	  * Posts the comma-joined ids with the list type. A response whose success field is the string
	  * "true" clears the selection and rows, reloads from offset zero and leaves edit mode; any
	  * other response shows the server's message and keeps the current state.
	  */
	 private  void removeError(String id,String type1){
		 RequestParams params = new RequestParams();
		 params.put("type",type1);
		 params.put("id", id);
		 HH.init(Address.DELNETWORKORLIVEFORAPP, params).call(new EntityHttpResponseHandler(getActivity()){

			@Override
			public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
			}

			@Override
			public void callBack(String responseString) {
				PublicEntityString entityString = JSON.parseObject(responseString,PublicEntityString.class);
				String success = entityString.getSuccess();
				String message = entityString.getMessage();
				if(success.equals("true")){
					temp=false;
					select_all.setText("全选");
					Drawable drawable= getResources().getDrawable(R.drawable.downloading_select_n);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					select_all.setCompoundDrawables(drawable, null, null, null);
					course_list.setPullLoadEnable(true);
					// Clearing the rows before getCourseManage makes the reload send page=0, so
					// the list is rebuilt from the first row.
					listEntity.clear();
					adapter.notifyDataSetChanged();
					getCourseManage();
					select_layout.setVisibility(View.GONE);
					isEdit=false;
					// Turns off the adapter's edit display to match isEdit=false.
					adapter.setShow(false);
				}else{
					ToastUtil.show(getActivity(), message, 1);
				}
			}
			 
		 }).post();
		 
	 }
	/**
	 * Item positions are one higher than list indices, so arg2 1 maps to listEntity index 0. In
	 * edit mode a tap toggles that row's flag, its map entry and the row's image directly, without
	 * notifying the adapter. Outside edit mode the tap opens the detail screen with the row's
	 * liveid and name.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		super.onItemClick(arg0, arg1, arg2, arg3);
		if (isEdit) {
			ImageView select_img=(ImageView)arg1.findViewById(R.id.select_img);
			if (listEntity.get(arg2-1).isCheck) {
				select_img.setBackgroundResource(R.drawable.downloading_select_n);
				listEntity.get(arg2-1).isCheck=false;
				map.remove(arg2-1);
			}else {
				select_img.setBackgroundResource(R.drawable.downloading_select_y);
				listEntity.get(arg2-1).isCheck=true;
				map.put(arg2-1, true);
			}
		}else {
		Intent intent = new Intent(getActivity(), JinYingJieDetailsA.class);
		intent.putExtra("id", listEntity.get(arg2-1).getLiveid());
		intent.putExtra("title", listEntity.get(arg2-1).getName());
		intent.putExtra("source", "我的_课程管理_直播网课");
		startActivity(intent);
		}
		
		// Runs after every tap to keep the select-all button in step with map: for example, with 3
		// of 3 rows checked, temp becomes true and the label and icon switch to their checked
		// state.
		if (map.size()==listEntity.size()) {
			temp=true;
			select_all.setText("反选");
			Drawable drawable= getResources().getDrawable(R.drawable.downloading_select_y);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			select_all.setCompoundDrawables(drawable, null, null, null);
		}else {
			temp=false;
			select_all.setText("全选");
			Drawable drawable= getResources().getDrawable(R.drawable.downloading_select_n);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			select_all.setCompoundDrawables(drawable, null, null, null);
		}
	}

	@Override
	public void onRefresh() {
		// Clearing rows and map resets both the page offset and the selection before the reload.
		listEntity.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		course_list.setPullLoadEnable(true);
		map.clear();
		getCourseManage();

	}

	@Override
	public void onLoadMore() {
		// Appends the next page; the offset is the current row count.
		getCourseManage();

	}

	/**
	 * Called from outside to enter or leave edit mode. The adapter is only updated when a load has
	 * already created it.
	 */
	public void setShow(boolean isEdit) {
		this.isEdit = isEdit;
		if (adapter != null) {
			adapter.setShow(isEdit);
			adapter.notifyDataSetChanged();
		}
		if (isEdit) {
			// The selection bar is shown only when there are rows. temp is reset so that the first
			// select-all tap checks every row.
			if(listEntity!=null&&listEntity.size()>0){
				select_layout.setVisibility(View.VISIBLE);
				temp=false;
				select_all.setText("全选");
				Drawable drawable= getResources().getDrawable(R.drawable.downloading_select_n);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				select_all.setCompoundDrawables(drawable, null, null, null);
			}
		}else{
			// Leaving edit mode clears every isCheck flag. If this runs before initView,
			// listEntity is null and the resulting exception is caught and logged.
			try {
				for (int i = 0; i < listEntity.size(); i++) {
					listEntity.get(i).isCheck=false;
				}
			} catch (Exception e) {
				ILog.err(e.getMessage());
			}
			// select_layout is null until initView has run.
			if(select_layout!=null){
				select_layout.setVisibility(View.GONE);
			}
		}

	}

}
