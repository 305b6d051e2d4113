/*
 * Shows the signed-in user's live items as a paged list that is fetched from the server by POST
 * and grows one page at a time through pull-to-refresh and load-more. Each loaded item is appended
 * to list, and a false selection flag is appended to booleans at the same time, so both lists
 * always have the same length and share indexes. setShow switches edit mode: in edit mode an item
 * click toggles its flag, and select-all or delete act on every flag. A confirmed delete posts the
 * selected ids, then clears both lists, reloads from page 1, leaves edit mode and sends a
 * broadcast.
 */
package com.selvobex.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.selvobex.application.SPManager;
import com.selvobex.entity.EntityPublicString;
import com.selvobex.entity.PublicEntityString;
import com.selvobex.jinyingjie.CourseManageActivity;
import com.selvobex.jinyingjie.LiveDetailsActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.http.Address;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ILog;
import com.selvobex.utils.MD5Util;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own refresh and load-more listener and receives item and button clicks
 * through the base class's onClick and onItemClick, which it overrides.
 */
public class LiveManageFragment extends BaseFragment implements XListView.IXListViewListener {
	private AsyncHttpClient httpClient;
	private View view;
	private XListView course_list;
	private LinearLayout empty_layout;
	/**
	 * Items from every page loaded so far; index i here matches flag i in booleans.
	 */
	private List<EntityPublicString> list;
	private List<Boolean> booleans;
	private IDialog iDialog;
	/**
	 * True after select-all has set every flag; it decides whether the next tap on select_all
	 * clears or sets all flags.
	 */
	private boolean temp;
	/**
	 * Kept in a field so the confirm dialog's callback can read the comma-joined ids after onClick
	 * returns.
	 */
	String substring;
	/**
	 * Set only by setShow; onItemClick uses it to choose between toggling a selection and opening
	 * the details screen.
	 */
	private boolean isEdit;
	private TextView select_all;
	private TextView delete;
	private LinearLayout select_layout;
	private LiveManageAdapter adapter;

	private String userId;
	private String type = "live";
	/**
	 * Items requested per page.
	 */
	private int num = 4;
	/**
	 * 1-based page number: onLoadMore advances it, a failed request rolls it back, and a refresh
	 * or successful delete resets it to 1.
	 */
	private int page = 1;
	@Override
	public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_live_manage, container, false);
		return view;
	}

	@Override
	public void initView() {
		httpClient = new AsyncHttpClient();
		list = new ArrayList<EntityPublicString>();
		booleans = new ArrayList<Boolean>();
		userId = SPManager.getUserId(getActivity());
		course_list = (XListView) view.findViewById(R.id.course_list);
		empty_layout = (LinearLayout) view.findViewById(R.id.empty_layout);
		select_layout = (LinearLayout) view.findViewById(R.id.select_layout);
		select_all = (TextView) view.findViewById(R.id.select_all);
		delete = (TextView) view.findViewById(R.id.delete);

		course_list.setPullLoadEnable(true);
		course_list.setXListViewListener(this);
		getCourseManage(userId, type, num, page);
	}
	/**
	 * Shows the current time in the list's refresh label; java.sql.Date works here because it
	 * extends java.util.Date, which SimpleDateFormat accepts.
	 */
	private void refreshTime(){
		long l = System.currentTimeMillis();
		Date date = new Date(l);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String format2 = format.format(date);
		course_list.setRefreshTime(format2);
	}
	//获取网课或直播列表
	private void getCourseManage(String userId,String type,final int num, final int page){
		// num and page are final so the anonymous handler can compare the requested page with the
		// field page when the response arrives.
		RequestParams params = new RequestParams();
		String md5 = MD5Util.getMD5();
		params.put("Sign",md5 );
		params.put("userid",userId );
		params.put("type",type );
		params.put("num",num );
		params.put("page",page );
		ILog.d(Address.SHOWNETWORKORLIVEFORAPP+"?"+params+"-------------免费直播");
		httpClient.post(Address.SHOWNETWORKORLIVEFORAPP, params, new TextHttpResponseHandler(){
			@Override
			public void onStart() {
				super.onStart();
				showDialog("正在加载");
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
				dismissDialog();
				// Both indicators are stopped because the same method serves a refresh and a
				// load-more.
				course_list.stopRefresh();
				course_list.stopLoadMore();
				refreshTime();
				try {
					if (!TextUtils.isEmpty(responseString)) {
						PublicEntityString parseObject = JSON.parseObject(responseString, PublicEntityString.class);
						String success = parseObject.getSuccess();
						String message = parseObject.getMessage();
						// A missing success value makes this line throw, and the catch below
						// handles it.
						if (success.equals("true")) {
							EntityPublicString entity = parseObject.getEntity();
							int totalCount = entity.getTotalCount();
							// The requested page is compared directly with totalCount; for
							// example, with totalCount 3, once page 3 loads, load-more turns off
							// until a refresh or a delete turns it back on.
							if (page >= totalCount) {
								course_list.setPullLoadEnable(false);
							}
							List<EntityPublicString> liveInfo = parseObject.getEntity().getLiveInfo();
							// A flag is added with each item so selection indexes stay aligned
							// with list.
							for(int i=0;i<liveInfo.size();i++){
								list.add(liveInfo.get(i));
								booleans.add(false);
							}
							// The adapter is built once from the shared list and booleans; later
							// pages only notify it.
							if (adapter == null) {
								adapter = new LiveManageAdapter(getActivity(),list,booleans);
								course_list.setAdapter(adapter);
							}else{
								adapter.notifyDataSetChanged();
							}
							// Reports to CourseManageActivity whether anything is loaded, and
							// swaps between the list and the empty view.
							if (list.size()>0) {
								CourseManageActivity.setLoadingSize(true);
								empty_layout.setVisibility(View.GONE);
								course_list.setVisibility(View.VISIBLE);
							}else{
								CourseManageActivity.setLoadingSize(false);
								empty_layout.setVisibility(View.VISIBLE);
								course_list.setVisibility(View.GONE);
							}
						}else{
							// Rollback applies only if page still holds the number this request
							// asked for. Example: load-more moves page from 2 to 3 and the request
							// for 3 fails, so page goes back to 2. If a refresh has already reset
							// page to 1, it is left unchanged.
							if (page > 1 && LiveManageFragment.this.page == page) {
								LiveManageFragment.this.page--;
							}
							if (list.size()>0) {
								ILog.d(list.size()+"--------------");
								CourseManageActivity.setLoadingSize(true);
								empty_layout.setVisibility(View.GONE);
								course_list.setVisibility(View.VISIBLE);
							}else {
								ILog.d(list.size()+"+++++++++++++");
								CourseManageActivity.setLoadingSize(false);
								empty_layout.setVisibility(View.VISIBLE);
								course_list.setVisibility(View.GONE);
							}
							ToastUtil.show(getActivity(), message, 1);
						}
					}
				}catch (Exception e) {
					if (list.isEmpty()) {
						empty_layout.setVisibility(View.VISIBLE);
						course_list.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				dismissDialog();
				course_list.stopRefresh();
				course_list.stopLoadMore();
				// Same rollback as for an unsuccessful response; list and booleans are left
				// unchanged on failure.
				if (page > 1 && LiveManageFragment.this.page == page) {
					LiveManageFragment.this.page--;
				}
			}

		});
	}

	@Override
	public void addOnClick() {
		course_list.setOnItemClickListener(this);
		select_all.setOnClickListener(this);
		delete.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.select_all:
				if (temp) {//改变全选和反选
					temp = false;
					// Clears every flag and resets the button to its unselected label and icon.
					for (int i = 0; i < booleans.size(); i++) {
						booleans.set(i, false);
					}
					adapter.notifyDataSetChanged();
					select_all.setText("全选");
					Drawable drawable = getResources().getDrawable(R.drawable.downloading_select_n);
					//调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					select_all.setCompoundDrawables(drawable, null, null, null); // 设置左图标
				}else{
					temp = true;
					for (int i = 0; i < booleans.size(); i++) {
						booleans.set(i, true);
					}
					adapter.notifyDataSetChanged();
					select_all.setText("反选");
					Drawable drawable = getResources().getDrawable(R.drawable.downloading_select_y);
					//调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					select_all.setCompoundDrawables(drawable, null, null, null); // 设置左图标
				}
				break;
			case R.id.delete:
				// Collects ids of flagged rows; for example, flags set on rows 0 and 2 whose ids
				// are 5 and 9 give "5,9,".
				StringBuffer buffer = new StringBuffer();
				for (int i = 0; i < booleans.size(); i++) {
					if (booleans.get(i)) {
						buffer.append(list.get(i).getId()+",");
					}
				}
				if (buffer.length()>0) {//去掉末尾的逗号
					substring = buffer.substring(0, buffer.length()-1);
					ILog.d(substring);
					// Only the left (confirm) button starts the delete; the right button's
					// callback does nothing.
					iDialog = new IDialog() {
						
						@Override
						public void rightButton() {
						}
						
						@Override
						public void leftButton() {
							removeError(substring,type);
						}
					};
					iDialog.show(getActivity(), "提示","确定要删除该课程吗？", "确认", "取消");
				}else{
					ToastUtil.show(getActivity(), "请选择要删除的收藏课程!", 1);
				}
				break;
		}
	}
	
	//课程编辑删除接口(删除网络课程或者直播)
	private void removeError(String ids,final String type){
		// ids is the comma-joined list built in onClick, and type is the fragment's own type.
		RequestParams params = new RequestParams();
		String md5 = MD5Util.getMD5();
		params.put("Sign",md5 );
		params.put("type",type );
		params.put("id",ids );
		ILog.d(Address.DELNETWORKORLIVEFORAPP+"?"+params+"-------------删除网课直播");
		httpClient.post(Address.DELNETWORKORLIVEFORAPP, params, new TextHttpResponseHandler(){
			@Override
			public void onStart() {
				super.onStart();
				showDialog("正在删除");
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
				dismissDialog();
				try {
					if (!TextUtils.isEmpty(responseString)) {
						PublicEntityString parseObject = JSON.parseObject(responseString, PublicEntityString.class);
						String success = parseObject.getSuccess();
						String message = parseObject.getMessage();
						if (success.equals("true")) {

							// After a delete succeeds, the select-all toggle returns to its
							// unselected state so the next tap selects all.
							temp = false;
							select_all.setText("全选");
							Drawable drawable = getResources().getDrawable(R.drawable.downloading_select_n);
							//调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
							drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
							select_all.setCompoundDrawables(drawable, null, null, null); // 设置左图标
							// Resets paging and clears both lists before the reload, so the new
							// first page does not append to rows that were removed.
							page = 1;
							course_list.setPullLoadEnable(true);
							list.clear();
							booleans.clear();
							getCourseManage(userId,type,num,page);
							// Hides the selection bar and turns off the adapter's selection
							// display, then broadcasts action "bianjiManage" with extra "boolean"
							// set to true.
							select_layout.setVisibility(View.GONE);
							adapter.setShow(false);
							Intent intent = new Intent();
							intent.setAction("bianjiManage");
							intent.putExtra("boolean", true);
							getActivity().sendBroadcast(intent);
						}else{
							ToastUtil.show(getActivity(), message, 1);
						}
					}
				}catch (Exception e) {
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				dismissDialog();
			}

		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		// position is reduced by one before it indexes list and booleans, so adapter position 1
		// maps to item 0.
		if (isEdit) {
			ImageView select_img = (ImageView) view.findViewById(R.id.select_img);
			if (booleans.get(position-1)) {
				select_img.setBackgroundResource(R.drawable.downloading_select_n);
				booleans.set(position-1, false);
			}else{
				select_img.setBackgroundResource(R.drawable.downloading_select_y);
				booleans.set(position-1, true);
			}
		}else{
			// Opens the details screen with the item's live id and name.
			Intent intent = new Intent(getActivity(),LiveDetailsActivity.class);
			intent.putExtra("id", list.get(position-1).getLiveid());
			intent.putExtra("title", list.get(position-1).getName());
			startActivity(intent);
		}
	}
	
	@Override
	public void onRefresh() {
		// Clears data and notifies the adapter at once so old rows disappear before the response
		// arrives; load-more is turned on again in case the last page had turned it off.
		page = 1;
		list.clear();
		booleans.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		course_list.setPullLoadEnable(true);
		getCourseManage(userId, type, num, page);
	}
	@Override
	public void onLoadMore() {
		// page is advanced before the request. If the request fails, page is rolled back, so
		// the next load-more asks for the same page again.
		page++;
		getCourseManage(userId, type, num, page);
	}
	
	/**
	 * Turning edit mode on shows the selection bar only if items are loaded and always starts with
	 * the select-all toggle cleared. Turning it off clears every flag and hides the bar.
	 */
	public void setShow(boolean isShow){
		isEdit = isShow;
		if (adapter!=null) {
			adapter.setShow(isShow);
			adapter.notifyDataSetChanged();
		}
		if (isShow) {
			if (list!=null&&list.size()>0) {
				select_layout.setVisibility(View.VISIBLE);
				temp = false;
				select_all.setText("全选");
				Drawable drawable = getResources().getDrawable(R.drawable.downloading_select_n);
				//调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				select_all.setCompoundDrawables(drawable, null, null, null); // 设置左图标
			}
		}else{
			try {
				for (int i = 0; i < booleans.size(); i++) {
					booleans.set(i, false);
				}
			}catch (Exception e) {
				ILog.err(e.getMessage());
			}
			select_layout.setVisibility(View.GONE);
		}
	}
	
}
