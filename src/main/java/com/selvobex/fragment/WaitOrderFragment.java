/*
 * Lists paid orders waiting for shipment, requested with type "nosendorder" at five per page into
 * a pull-to-refresh list. Load fetches the first page once, after the view exists and the page is
 * visible. onRefresh clears waitList and starts again at page 1, onLoadMore asks for the next
 * page, and successful responses append to waitList. WaitAdapter shows those rows read-only with a
 * fixed "买家已付款" status. Rows have no action buttons; the only action is the empty-state link,
 * which broadcasts changePage and closes the host activity.
 */
package com.selvobex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.AllOrderChildAdapter;
import com.selvobex.application.BasePagerFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.EntityPublic;
import com.selvobex.entity.PublicEntity;
import com.selvobex.jinyingjie.R;
import com.selvobex.http.Address;
import com.selvobex.utils.ILog;
import com.selvobex.utils.MD5Util;
import com.selvobex.view.NoScrollListView;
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
 * 待发货订单
 */

public class WaitOrderFragment extends BasePagerFragment implements XListView.IXListViewListener{
	/**
	 * Cached so initialization runs only on the first onCreateView and later calls keep the same
	 * list and state.
	 */
	private View mRootView;
	private boolean isInited;
	/**
	 * Keeps Load from fetching the first page more than once; refresh and load-more do not check
	 * it.
	 */
	private boolean isLoaded;
	private AsyncHttpClient httpClient;
	private List<EntityPublic> waitList;
	private XListView wait_order_list;
	/**
	 * One-based number of the last requested page, shared by Load, onRefresh, onLoadMore and the
	 * failure handler.
	 */
	private int page = 1;
	private String userId;
	private String payment_status;
	private HolderView holderView = null;
	private AllOrderChildAdapter childAdapter;
	private WaitAdapter adapter;
	private TextView wait_goto_mall;
	private LinearLayout wait_empty_layout;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mRootView == null) {
			mRootView = inflater.inflate(R.layout.fragment_wait_order,
					container, false);
			initView();
			isInited = true;
			Load();
		}
		return mRootView;
	}
	
	@Override
	protected void Load() {
		// Does nothing until the view is built and the page is visible, and nothing after the
		// first fetch.
		if (isInited && isVisible && !isLoaded) {
			getData(userId, MD5Util.getMD5(), "nosendorder", page,
					5);
			isLoaded = true;
		}
	}

	private void initView() {
		userId = SPManager.getUserId(getActivity());
		httpClient = new AsyncHttpClient();
		waitList = new ArrayList<EntityPublic>();
		wait_order_list = (XListView) mRootView.findViewById(R.id.wait_order_list);
		wait_goto_mall = (TextView) mRootView.findViewById(R.id.wait_goto_mall);
		wait_empty_layout = (LinearLayout) mRootView.findViewById(R.id.wait_empty_layout);
		wait_order_list.setPullLoadEnable(true);
		wait_order_list.setXListViewListener(this);
		wait_goto_mall.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sends a changePage broadcast, then finishes the host activity.
				Intent intent = new Intent();
				intent.setAction("changePage");
				getActivity().sendBroadcast(intent);
				getActivity().finish();
			}
		});
	}

	/**
	 * The page parameter shadows the field, so the handlers compare against the page this request
	 * asked for.
	 */
	private void getData(String userid, String Sign, String type, int page,
			int num) {
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		params.put("Sign", Sign);
		params.put("type", type);
		params.put("page", page);
		params.put("num", num);
		ILog.d(Address.SHOWMYORDERSFORAPP + "?" + params + "---待发货订单");
		httpClient.post(Address.SHOWMYORDERSFORAPP, params,
				new TextHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						showDialog("加载中...");
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						wait_order_list.stopRefresh();
						wait_order_list.stopLoadMore();
						dismissDialog();
						refreshTime();
						boolean isEmpty = TextUtils.isEmpty(response);
						try {
							if (!isEmpty) {
								PublicEntity publicEntity = JSON.parseObject(
										response, PublicEntity.class);
								if (publicEntity.isSuccess()) {
									List<EntityPublic> templist = publicEntity.getEntity().getOrderInfo();
									// With totalPage 2, a response to page 2 gives 2 >= 2 and
									// turns load-more off; page 1 leaves it on.
									if (page >= publicEntity.getEntity()
											.getTotalPage()) {
										wait_order_list.setPullLoadEnable(false);
									}
									// An empty page shows the empty layout only when no earlier
									// pages were loaded. The adapter is created or notified only
									// when rows were added.
									if (templist != null && templist.size() > 0) {
										wait_empty_layout.setVisibility(View.GONE);
										wait_order_list.setVisibility(View.VISIBLE);
										waitList.addAll(templist);
										if (adapter == null) {
											adapter = new WaitAdapter();
											wait_order_list.setAdapter(adapter);
										} else {
											adapter.notifyDataSetChanged();
										}
									}else if (waitList.isEmpty()){
										wait_empty_layout.setVisibility(View.VISIBLE);
										wait_order_list.setVisibility(View.GONE);
									}
								}
							}
						}catch(Exception e){
							// Any exception while parsing or reading the entity shows the empty
							// layout and hides the list, even if earlier pages are loaded.
							wait_empty_layout.setVisibility(View.VISIBLE);
							wait_order_list.setVisibility(View.GONE);
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String response, Throwable throwable) {
						// Unlike the success path, failure only stops the refresh indicators and
						// steps back a failed load-more page, so any rows already shown stay visible.
						wait_order_list.stopRefresh();
						wait_order_list.stopLoadMore();
						dismissDialog();
						// Example: a load-more raises the field to 4 and that request fails, so
						// the field returns to 3 and the next load-more asks for 4 again; after a
						// refresh reset to 1 the values differ and nothing changes.
						if (page > 1 && WaitOrderFragment.this.page == page) {
							WaitOrderFragment.this.page = page - 1;
						}
					}
				});
	}

	@Override
	public void onRefresh() {
		// The list is cleared and the adapter notified before the reset, so stale rows disappear
		// at once; load-more is re-enabled because the last page may have turned it off.
		waitList.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		page = 1;
		wait_order_list.setPullLoadEnable(true);
		getData(userId, MD5Util.getMD5(), "nosendorder", page, 5);
	}

	@Override
	public void onLoadMore() {
		// page advances before the request and is stepped back if the request fails.
		page++;
		// Five rows per page, matching Load and onRefresh.
		getData(userId, MD5Util.getMD5(), "nosendorder", page, 5);
	}
	
	
	/**
	 * Reads waitList live, so changes to it must be followed by notifyDataSetChanged.
	 */
	class WaitAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return waitList.size();
		}

		@Override
		public Object getItem(int position) {
			return waitList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is simply the position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// holderView is a shared field reassigned on each bind; the row's views are cached
				// in its tag so findViewById runs only when a row is first inflated.
				holderView = new HolderView();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_my_order, parent,false);
				holderView.order_num = (TextView) convertView
						.findViewById(R.id.order_num);
				holderView.order_status = (TextView) convertView
						.findViewById(R.id.order_status);
				holderView.all_order_child = (NoScrollListView) convertView
						.findViewById(R.id.all_order_child);
				holderView.order_price = (TextView) convertView
						.findViewById(R.id.order_price);
				convertView.setTag(holderView);
			} else {
				holderView = (HolderView) convertView.getTag();
			}
			holderView.order_num.setText("订单号："
					+ waitList.get(position).getOrder_id());
			holderView.order_price.setText("实付款："
					+ waitList.get(position).getPrice());
			// While childAdapter is null, every bind builds a new AllOrderChildAdapter from that
			// row's order details.
			if (childAdapter == null) {
				holderView.all_order_child
						.setAdapter(new AllOrderChildAdapter(getActivity(),
								waitList.get(position).getOrderDetail()));
			}else{
				childAdapter.notifyDataSetChanged();
			}
			// Status text and colour are set on every bind because row views are recycled.
			holderView.order_status.setText("买家已付款");
			holderView.order_status.setTextColor(getResources().getColor(R.color.Main_Red));
			return convertView;
		}
	}
	
	/**
	 * Row view cache kept in each row's tag.
	 */
	class HolderView {
		TextView order_num;
		TextView order_status;
		NoScrollListView all_order_child;
		TextView order_price;
	}
	
	/**
	 * Stamps the list's last-refresh time with the current moment in "yyyy-MM-dd HH:mm:ss" form
	 * after each successful response.
	 */
	private void refreshTime() {
		long currentTime = System.currentTimeMillis();
		Date date = new Date(currentTime);
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String dateString = formatter.format(date);
		wait_order_list.setRefreshTime(dateString);
	}
}
