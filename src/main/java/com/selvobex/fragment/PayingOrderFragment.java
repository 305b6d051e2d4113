/*
 * Shows the signed-in user's unpaid orders in a paged pull-to-refresh list, requested from the
 * orders endpoint with type "nopayorder" at five rows per page. Load sends the first request only
 * once, after the view is built and the page is visible. onRefresh restarts from page 1,
 * onLoadMore asks for the next page, and each successful response is appended to payingist, which
 * PayingAdapter reads directly. Each row offers cancel, which posts the order id and removes that
 * row on success, and pay, which posts the order and opens OrderPayActivity with the returned
 * entity.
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
import com.selvobex.jinyingjie.OrderPayActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.http.Address;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ILog;
import com.selvobex.utils.MD5Util;
import com.selvobex.utils.ToastUtil;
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
 * 待付款订单
 */

public class PayingOrderFragment extends BasePagerFragment implements
		XListView.IXListViewListener {
	/**
	 * Cached so that onCreateView inflates and initializes only on its first call; later calls
	 * return the same view, keeping the list, page and adapter.
	 */
	private View mRootView;
	private boolean isInited;
	/**
	 * Stops Load from fetching the first page twice; refresh and load-more call getData directly
	 * and ignore this flag.
	 */
	private boolean isLoaded;
	private AsyncHttpClient httpClient;
	/**
	 * Every row the adapter shows: getData appends to it, onRefresh clears it and a successful
	 * cancel removes one entry.
	 */
	private List<EntityPublic> payingist;
	private XListView paying_order_list;
	/**
	 * One-based number of the last requested page: onRefresh resets it to 1, onLoadMore raises it
	 * and a failed load-more steps it back.
	 */
	private int page = 1;
	private String userId;
	private String payment_status;
	private IDialog dialog;
	private HolderView holderView = null;
	private AllOrderChildAdapter childAdapter;
	private PayingAdapter adapter;
	private TextView paying_goto_mall;
	private LinearLayout paying_empty_layout;
	/**
	 * Reused by commitOrder for each pay launch; the class and both extras are set again each
	 * time, so earlier values are overwritten.
	 */
	private Intent intent;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mRootView == null) {
			mRootView = inflater.inflate(R.layout.fragment_paying_order,
					container, false);
			initView();
			isInited = true;
			Load();
		}
		return mRootView;
	}

	@Override
	protected void Load() {
		// All three conditions must hold, so a call made before the view exists does nothing and a
		// later call is needed to fetch.
		if (isInited && isVisible && !isLoaded) {
			// Five rows per page, the same size onRefresh and onLoadMore request.
			getData(userId, MD5Util.getMD5(), "nopayorder", page,
					5);
			isLoaded = true;
		}
	}

	private void initView() {
		intent = new Intent();
		userId = SPManager.getUserId(getActivity());
		httpClient = new AsyncHttpClient();
		payingist = new ArrayList<EntityPublic>();
		paying_order_list = (XListView) mRootView
				.findViewById(R.id.paying_order_list);
		paying_goto_mall = (TextView) mRootView.findViewById(R.id.paying_goto_mall);
		paying_empty_layout = (LinearLayout) mRootView.findViewById(R.id.paying_empty_layout);
		// Load-more starts enabled; getData turns it off once the requested page reaches the total
		// page count.
		paying_order_list.setPullLoadEnable(true);
		paying_order_list.setXListViewListener(this);
		paying_goto_mall.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Sends a changePage broadcast, then closes the host activity.
				intent.setAction("changePage");
				getActivity().sendBroadcast(intent);
				getActivity().finish();
			}
		});
	}

	/**
	 * The page parameter shadows the field, so the handlers below see the page of this request
	 * even if the field changes before the response arrives.
	 */
	private void getData(String userid, String Sign, String type, int page,
			int num) {
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		params.put("Sign", Sign);
		params.put("type", type);
		params.put("page", page);
		params.put("num", num);
		ILog.d(Address.SHOWMYORDERSFORAPP + "?" + params + "---待付款订单");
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
						// Both indicators are stopped because the same handler serves refresh,
						// load-more and the first load.
						paying_order_list.stopRefresh();
						paying_order_list.stopLoadMore();
						dismissDialog();
						refreshTime();
						boolean isEmpty = TextUtils.isEmpty(response);
						try {
							if (!isEmpty) {
								PublicEntity publicEntity = JSON.parseObject(
										response, PublicEntity.class);
								if (publicEntity.isSuccess()) {
									List<EntityPublic> templist = publicEntity
											.getEntity().getOrderInfo();
									// Compares the requested page, not the field: with totalPage
									// 3, a request for page 3 gives 3 >= 3 and disables load-more,
									// while page 2 leaves it on.
									if (page >= publicEntity.getEntity()
											.getTotalPage()) {
										paying_order_list.setPullLoadEnable(false);
									}
									// An empty or null page shows the empty layout only when no
									// earlier pages are already in the list.
									if (templist != null && templist.size() > 0) {
										paying_empty_layout.setVisibility(View.GONE);
										paying_order_list.setVisibility(View.VISIBLE);
										payingist.addAll(templist);
									}else if (payingist.isEmpty()){
										paying_empty_layout.setVisibility(View.VISIBLE);
										paying_order_list.setVisibility(View.GONE);
									}
									// The adapter is created on the first successful response and
									// only notified afterwards, even when the page added no rows.
									if (adapter == null) {
										adapter = new PayingAdapter();
										paying_order_list.setAdapter(adapter);
									} else {
										adapter.notifyDataSetChanged();
									}
								}
							}
						} catch (Exception e) {
							// Any exception while parsing or reading the entity hides the list and
							// shows the empty layout, even when earlier pages are loaded.
							paying_empty_layout.setVisibility(View.VISIBLE);
							paying_order_list.setVisibility(View.GONE);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String response, Throwable throwable) {
						paying_order_list.stopRefresh();
						paying_order_list.stopLoadMore();
						dismissDialog();
						// Example: load-more raises the field to 3 and the request for 3 fails, so
						// 3 equals 3 and the field returns to 2; if a refresh has since reset it
						// to 1, the values differ and it is left alone. Page 1 is never stepped
						// back.
						if (page > 1 && PayingOrderFragment.this.page == page) {
							PayingOrderFragment.this.page = page - 1;
						}
						// Rows already loaded stay visible after a failure; the empty layout
						// appears only when there are none.
						if (payingist.isEmpty()) {
							paying_empty_layout.setVisibility(View.VISIBLE);
							paying_order_list.setVisibility(View.GONE);
						}
					}
				});
	}

	/**
	 * Reads payingist live, so every change to that list must be followed by notifyDataSetChanged.
	 */
	class PayingAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return payingist.size();
		}

		@Override
		public Object getItem(int position) {
			return payingist.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is the position, so ids shift after a row is removed by cancel.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// holderView is a fragment field reassigned on every bind; the views themselves
				// are kept in each row's tag so findViewById runs only when a row is inflated.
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
				holderView.cancel_order = (TextView) convertView
						.findViewById(R.id.cancel_order);
				holderView.pay_order = (TextView) convertView
						.findViewById(R.id.pay_order);
				convertView.setTag(holderView);
			} else {
				holderView = (HolderView) convertView.getTag();
			}
			holderView.order_num.setText("订单号："
					+ payingist.get(position).getOrder_id());
			holderView.order_price.setText("实付款："
					+ payingist.get(position).getPrice());
			// While childAdapter is null, each bind gives the row a new AllOrderChildAdapter over
			// its own order details; a row whose details are null gets no new adapter.
			if (childAdapter == null) {
				if (payingist.get(position).getOrderDetail() != null) {
					holderView.all_order_child
							.setAdapter(new AllOrderChildAdapter(getActivity(),
									payingist.get(position).getOrderDetail()));
				}
			}else{
				childAdapter.notifyDataSetChanged();
			}
			holderView.order_status.setText("待付款");
			holderView.order_status.setTextColor(getResources().getColor(R.color.color_6E));
			// Both buttons are set visible on every bind because row views are recycled.
			holderView.cancel_order.setVisibility(View.VISIBLE);
			holderView.pay_order.setVisibility(View.VISIBLE);
			// Listeners are rebuilt on every bind so they capture the position this view now
			// shows.
			holderView.cancel_order.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog = new IDialog() {
						@Override
						public void rightButton() {
						}

						@Override
						public void leftButton() {
							// leftButton runs the cancel for the captured position; rightButton
							// does nothing.
							cancelOrder(payingist.get(position).getOrder_id(),
									MD5Util.getMD5(), position);
						}
					};
					dialog.show(getActivity(), "提示", "确定要取消订单吗？", "确定", "取消");
				}
			});
			holderView.pay_order.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					commitOrder(payingist.get(position).getOrder_id(), MD5Util.getMD5(), userId);
				}
			});
			return convertView;
		}
	}
	
	
	/**
	 * position is the row index to remove from payingist once the server confirms the cancel.
	 */
	private void cancelOrder(String orderId, String Sign, final int position) {
		RequestParams params = new RequestParams();
		params.put("orderId", orderId);
		params.put("Sign", Sign);
		ILog.d(Address.CANCELORDER + "?" + params + "---取消订单");
		httpClient.post(Address.CANCELORDER, params,
				new TextHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						showDialog("正在取消...");
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						dismissDialog();
						boolean isEmpty = TextUtils.isEmpty(response);
						try {
							if (!isEmpty) {
								PublicEntity publicEntity = JSON.parseObject(response,
										PublicEntity.class);
								// The page check runs before isSuccess and reads the entity of the
								// cancel response only when the response carries one.
								if (publicEntity.getEntity() != null && page >= publicEntity.getEntity()
										.getTotalPage()) {
									paying_order_list.setPullLoadEnable(false);
								}
								if (publicEntity.isSuccess()) {
									ToastUtil.show(getActivity(), "取消成功",
											0);
									// Removes by the index captured when the row was bound;
									// adapter is already set, since rows are shown only through
									// it.
									payingist.remove(position);
									adapter.notifyDataSetChanged();
								} else {
									ToastUtil.show(getActivity(),
											publicEntity.getMessage(),
											1);
								}
							}
						} catch (Exception e) {
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String response, Throwable throwable) {
						dismissDialog();
					}
				});
	}
	//立即支付
	private void commitOrder(final String orderid, String Sign, final String userid) {
		// On a successful response, the returned entity and the order id are passed to
		// OrderPayActivity; an unsuccessful one shows a fixed toast instead of the server message.
		RequestParams params = new RequestParams();
		params.put("orderid", orderid);
		params.put("userid", userid);
		params.put("Sign", Sign);
		ILog.d(Address.COMMITORDERINORDER + "?" + params + "---立即支付");
		httpClient.post(Address.COMMITORDERINORDER, params,
				new TextHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						showDialog("正在取消...");
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						dismissDialog();
						boolean isEmpty = TextUtils.isEmpty(response);
						try {
							if (!isEmpty) {
								PublicEntity publicEntity = JSON.parseObject(
										response, PublicEntity.class);
								if (publicEntity.isSuccess()) {
									
									intent.setClass(getActivity(),OrderPayActivity.class);
									intent.putExtra("orderInfo", publicEntity.getEntity());
									intent.putExtra("orderId", orderid);
									startActivity(intent);
								} else {
									ToastUtil.show(getActivity(), "订单异常",2);
								}
							}
						} catch (Exception e) {
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String response, Throwable throwable) {
						dismissDialog();
					}
				});
	}

	@Override
	public void onRefresh() {
		// Resets the page and re-enables load-more, which the last page may have turned off, then
		// clears and notifies so the list empties before the new first page arrives.
		page = 1;
		paying_order_list.setPullLoadEnable(true);
		payingist.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		getData(userId, MD5Util.getMD5(), "nopayorder", page, 5);
	}

	@Override
	public void onLoadMore() {
		// page is incremented before the request and is rolled back on failure, so a failed
		// load-more retries that page on the next attempt.
		page++;
		getData(userId, MD5Util.getMD5(), "nopayorder", page, 5);
	}

	/**
	 * Row view cache stored in each row's tag.
	 */
	class HolderView {
		TextView order_num;
		TextView order_status;
		NoScrollListView all_order_child;
		TextView order_price;
		TextView cancel_order;
		TextView pay_order;
	}

	/**
	 * Called on each successful list response; for example, a load at 14:05:09 on the first of
	 * March shows "yyyy-MM-dd HH:mm:ss" filled as 2024-03-01 14:05:09. java.sql.Date extends
	 * java.util.Date, so the formatter accepts it.
	 */
	private void refreshTime() {
		long currentTime = System.currentTimeMillis();
		Date date = new Date(currentTime);
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String dateString = formatter.format(date);
		paying_order_list.setRefreshTime(dateString);
	}
}
