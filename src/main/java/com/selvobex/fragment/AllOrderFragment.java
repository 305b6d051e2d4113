/*
 * Shows the user's full order list, fetched by POST five orders per page with type "ever", and
 * supports pull-to-refresh and load-more through XListView. Every page received is appended to
 * alllist, which AllAdapter renders. Each row's payment status decides which action buttons
 * appear. Those buttons send cancel, delete, confirm-receipt or pay requests; on success the row
 * at the clicked position is changed or removed and the adapter is notified. The first fetch is
 * lazy: Load runs it only once the view exists and the fragment is visible, and the page counter
 * is shared by refresh, load-more and failure rollback.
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
import com.selvobex.jinyingjie.OrderCommentActivity;
import com.selvobex.jinyingjie.OrderPayActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.ViewLogisticsActivity;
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

import java.io.Serializable;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 全部订单
 * **/

public class AllOrderFragment extends BasePagerFragment implements XListView.IXListViewListener, View.OnClickListener {
	
	/**
	 * Cached so that onCreateView inflates and initialises the layout only once; later calls
	 * return the same view.
	 */
	private View mRootView;
	/**
	 * Set once initView has bound the views; Load refuses to run before that.
	 */
	private boolean isInited;
	/**
	 * Set as soon as the first request is issued, not when it succeeds, so Load never fetches a
	 * second time.
	 */
	private boolean isLoaded;
	
	/**
	 * Shared by the pay, logistics and comment navigations; each one sets the target class on it
	 * before starting the activity.
	 */
	private Intent intent;
	private String userId;
	private AsyncHttpClient httpClient;
	private IDialog dialog;
	/**
	 * Every order loaded so far, across all pages; the row positions captured in getView index
	 * into this list.
	 */
	private List<EntityPublic> alllist;
	private AllAdapter adapter;
	private AllOrderChildAdapter childAdapter;
	/**
	 * Overwritten on each getView call; the click listeners capture position, not this holder.
	 */
	private HolderView holderView = null;
	
	private XListView all_order_list;
	private TextView goto_mall;
	private LinearLayout empty_layout;
	
	/**
	 * Page requested last: onLoadMore increments it, onRefresh resets it to 1 and a failed
	 * load-more decrements it.
	 */
	private int page = 1;
	/**
	 * Status of the row most recently bound; it is only read inside getView.
	 */
	private String payment_status;
	private OnBackListener onBackListener;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        	// A fragment can have its view requested again, so inflation and setup happen only the
        	// first time.
        	if (mRootView == null) {
        		mRootView = inflater.inflate(R.layout.fragment_all_order,container, false);
        		initView();
        		isInited = true;
        		// Tries the first load now; it does nothing unless isVisible, which
        		// BasePagerFragment provides, is already true.
        		Load();
			}
		return mRootView;
	}
	@Override
	protected void Load(){
		// All three checks must pass. For example, if the view is ready but the page is off
		// screen, the call returns early and a later Load call will fetch.
		if (!isInited || !isVisible || isLoaded) 
	        return;
		//开启加载，禁止重复加载
		getData(userId, "ever", page, 5, MD5Util.getMD5());
		isLoaded = true;
	}
	
	private void initView(){
		intent=new Intent();
		// Read once here; every request in this fragment sends this id.
		userId = SPManager.getUserId(getActivity());
		httpClient = new AsyncHttpClient();
		
		alllist=new ArrayList<EntityPublic>();
		all_order_list = (XListView) mRootView.findViewById(R.id.all_order_list);
		goto_mall = (TextView) mRootView.findViewById(R.id.goto_mall);
		empty_layout = (LinearLayout) mRootView.findViewById(R.id.empty_layout);
		
		// Enabled at first; getData turns it off once the last page has arrived.
		all_order_list.setPullLoadEnable(true);
		all_order_list.setXListViewListener(this);
		goto_mall.setOnClickListener(this);
	}
	/**获取数据**/
	private void getData(String userid,String type,int page,int num,String Sign){
		RequestParams params=new RequestParams();
		params.put("userid", userid);
		params.put("type", type);
		params.put("page", page);
		params.put("num", num); 
		params.put("Sign", Sign);
		// Logs the endpoint with its encoded parameters for debugging.
		ILog.d(Address.SHOWMYORDERSFORAPP+"?"+params+"---全部订单");
		httpClient.post(Address.SHOWMYORDERSFORAPP, params, new TextHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				showDialog("加载中...");
			}
			@Override
			public void onSuccess(int arg0, Header[] arg1, String arg2) {
				// Both indicators are stopped because the same callback serves refresh and
				// load-more.
				all_order_list.stopRefresh();
				all_order_list.stopLoadMore();
				dismissDialog();
				refreshTime();
				if (!TextUtils.isEmpty(arg2)) {
					try{
					PublicEntity publicEntity = JSON.parseObject(arg2,PublicEntity.class);
					if (publicEntity.isSuccess()) {
						List<EntityPublic> templist=publicEntity.getEntity().getOrderInfo();
						// Compares against the server's page count. For example, with totalPage 3,
						// the response for page 3 disables load-more; with totalPage 0, page 1
						// already disables it.
						if(page >= publicEntity.getEntity().getTotalPage()){
							all_order_list.setPullLoadEnable(false);
						}
						// An empty page after earlier pages leaves the list as it is; the empty
						// layout appears only when nothing has been loaded at all.
						if (templist != null && templist.size() > 0) {
							empty_layout.setVisibility(View.GONE);
							all_order_list.setVisibility(View.VISIBLE);
							alllist.addAll(templist);
						} else if (alllist.isEmpty()) {
							empty_layout.setVisibility(View.VISIBLE);
							all_order_list.setVisibility(View.GONE);

						}
						// The adapter is created on the first successful response; later pages
						// only notify it.
						if(adapter==null){
							adapter=new AllAdapter();
							all_order_list.setAdapter(adapter);
						}else{
							adapter.notifyDataSetChanged();
						}
					}
					}catch(Exception e){
						// Any parse or access error hides the list behind the empty layout, even
						// if earlier pages had filled it.
						empty_layout.setVisibility(View.VISIBLE);
						all_order_list.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, java.lang.String arg2,Throwable arg3) {
				all_order_list.stopRefresh();
				all_order_list.stopLoadMore();
				dismissDialog();
				// Rolls the counter back only if the field still equals the page that failed. For
				// example, if a load-more for page 3 fails, the field goes from 3 to 2 and the
				// next load-more asks for page 3 again; a refresh that has already reset the field
				// to 1 is not undone.
				if (page > 1 && AllOrderFragment.this.page == page) {
					AllOrderFragment.this.page--;
				}
				// With nothing loaded, a failure shows the empty layout instead of a blank list.
				if (alllist.isEmpty()) {
					empty_layout.setVisibility(View.VISIBLE);
					all_order_list.setVisibility(View.GONE);
				}
			}
		});
	}
	/**取消订单**/
	private void cancelOrder(String orderId,String Sign,final int position){
		RequestParams params=new RequestParams();
		params.put("orderId", orderId);
		params.put("Sign", Sign);
		ILog.d(Address.CANCELORDER+"?"+params+"---取消订单");
		httpClient.post(Address.CANCELORDER, params, new TextHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				showDialog("正在取消...");
			}
			@Override
			public void onSuccess(int arg0, Header[] arg1, String arg2) {
				dismissDialog();
				if (!TextUtils.isEmpty(arg2)) {
					try{
					PublicEntity publicEntity = JSON.parseObject(arg2,PublicEntity.class);
					if (publicEntity.isSuccess()) {
						ToastUtil.show(getActivity(), "取消成功", 0);
						// Removing by index shifts the later rows down by one, and the adapter is
						// notified so the list rebinds them.
						alllist.remove(position);
						adapter.notifyDataSetChanged();
					} else {
						ToastUtil.show(getActivity(), publicEntity.getMessage(),1);
					}
					}catch(Exception e){}
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, java.lang.String arg2,Throwable arg3) {
				dismissDialog();
			}
		});
	}
	/**删除订单**/
	private void deleteOrder(String orderId,String Sign,final int position){
		RequestParams params=new RequestParams();
		params.put("orderId", orderId);
		params.put("Sign", Sign);
		ILog.d(Address.DELEVALUATEORDER+"?"+params+"---删除订单");
		httpClient.post(Address.DELEVALUATEORDER, params, new TextHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				showDialog("正在删除...");
			}
			@Override
			public void onSuccess(int arg0, Header[] arg1, String arg2) {
				dismissDialog();
				if (!TextUtils.isEmpty(arg2)) {
					try{
					PublicEntity publicEntity = JSON.parseObject(arg2,PublicEntity.class);
					if (publicEntity.isSuccess()) {
						ToastUtil.show(getActivity(), "删除成功", 0);
						alllist.remove(position);
						adapter.notifyDataSetChanged();
					} else {
						ToastUtil.show(getActivity(), publicEntity.getMessage(),1);
					}
					}catch(Exception e){}
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, java.lang.String arg2, Throwable arg3) {
				dismissDialog();
			}
		});
	}
	/**确认收货**/
	private void yesOrder(String orderId,String Sign,final int position){
		RequestParams params=new RequestParams();
		params.put("orderId", orderId);
		params.put("Sign", Sign);
		ILog.d(Address.AFFIRMSHOPGOODS+"?"+params+"---确认收货");
		httpClient.post(Address.AFFIRMSHOPGOODS, params, new TextHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				showDialog("请稍后...");
			}
			@Override
			public void onSuccess(int arg0, Header[] arg1, String arg2) {
				dismissDialog();
				if (!TextUtils.isEmpty(arg2)) {
					try{
					PublicEntity publicEntity = JSON.parseObject(arg2,PublicEntity.class);
					if (publicEntity.isSuccess()) {
						ToastUtil.show(getActivity(),publicEntity.getMessage(), 0);
						
						// Only the local copy changes; a refresh reloads the status from the
						// server.
						alllist.get(position).setPayment_status("5");
						adapter.notifyDataSetChanged();
					} else {
						ToastUtil.show(getActivity(), publicEntity.getMessage(), 1);
					}
					}catch(Exception e){}
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, java.lang.String arg2,Throwable arg3) {
				dismissDialog();
			}
		});
	}
	/**提交订单**/
	private void commitOrder(final String orderid,String Sign,String userid){
		RequestParams params=new RequestParams();
		params.put("orderid", orderid);
		params.put("userid", userid);
		params.put("Sign", Sign);
		ILog.d(Address.COMMITORDERINORDER+"?"+params+"---立即支付");
		httpClient.post(Address.COMMITORDERINORDER, params, new TextHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				showDialog("正在取消...");
			}
			@Override
			public void onSuccess(int arg0, Header[] arg1, String arg2) {
				dismissDialog();
				if (!TextUtils.isEmpty(arg2)) {
					try{
					PublicEntity publicEntity = JSON.parseObject(arg2,PublicEntity.class);
					if (publicEntity.isSuccess()) {
						intent.setClass(getActivity(), OrderPayActivity.class);
						intent.putExtra("orderInfo", publicEntity.getEntity());
						intent.putExtra("orderId", orderid);
						startActivity(intent);
					} else {
						// A response without success shows a fixed message instead of the server's
						// message.
						ToastUtil.show(getActivity(), "订单异常", 2);
					}
					}catch(Exception e){}
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, java.lang.String arg2,Throwable arg3) {
				dismissDialog();
			}
		});
	}
	
	
	
	@Override
	public void onRefresh() {
		// Resetting the page, re-enabling load-more and clearing the list before the fetch means
		// the rows from the old pages never mix with the new first page.
		page = 1;
		all_order_list.setPullLoadEnable(true);
		alllist.clear();
		// The adapter is still null if no fetch has succeeded yet.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		getData(userId, "ever", page, 5, MD5Util.getMD5());
	}
	@Override
	public void onLoadMore() {
		// Incremented before the request; onFailure decrements it again if this page fails.
		page++;
		getData(userId, "ever", page, 5, MD5Util.getMD5());
	}
	/**
	 * Shows the current time as the list's last-refreshed label. java.sql.Date extends
	 * java.util.Date, so SimpleDateFormat formats it normally.
	 */
	private void refreshTime() {
		long time = System.currentTimeMillis();
		Date data = new Date(time);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String str = sdf.format(data);
		all_order_list.setRefreshTime(str);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Broadcasts the "changePage" action and then closes the hosting activity.
		case R.id.goto_mall:
			// A local Intent, separate from the shared field.
			Intent intent = new Intent();
			intent.setAction("changePage");
			getActivity().sendBroadcast(intent);
			getActivity().finish();
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * Per-row view cache, stored in the row view's tag so a recycled row skips the findViewById
	 * lookups.
	 */
	class HolderView {

		TextView order_num;
		TextView order_status;
		NoScrollListView all_order_child;
		TextView order_price;
		TextView cancel_order;
		TextView pay_order;
		TextView delete_order;
		TextView transportation_order;	
		TextView comment_order;	
		TextView confirm_order;	
	}
	
	/**
	 * Adapter over alllist; each item id is simply its position.
	 */
	class AllAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return alllist.size();
		}

		@Override
		public Object getItem(int position) {
			return alllist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,ViewGroup parent) {
			// A null convertView means a new row must be inflated and its holder built; otherwise
			// the holder is taken back from the tag.
			if (convertView == null) {
				holderView = new HolderView();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_my_order, parent, false);
				
				holderView.order_num = (TextView) convertView.findViewById(R.id.order_num);
				holderView.order_status = (TextView) convertView.findViewById(R.id.order_status);
				holderView.all_order_child = (NoScrollListView) convertView.findViewById(R.id.all_order_child);
				holderView.order_price = (TextView) convertView.findViewById(R.id.order_price);
				holderView.cancel_order=(TextView) convertView.findViewById(R.id.cancel_order);
				holderView.pay_order=(TextView) convertView.findViewById(R.id.pay_order);
				holderView.delete_order=(TextView) convertView.findViewById(R.id.delete_order);
				holderView.transportation_order=(TextView) convertView.findViewById(R.id.transportation_order);
				holderView.comment_order=(TextView) convertView.findViewById(R.id.comment_order);
				holderView.confirm_order=(TextView) convertView.findViewById(R.id.confirm_order);
				
				convertView.setTag(holderView);
			}else{
				holderView = (HolderView) convertView.getTag();
			}
			holderView.order_num.setText("订单号："+alllist.get(position).getOrder_id());
			holderView.order_price.setText("实付款："+alllist.get(position).getPrice());
			// Sets a new child adapter over the order's detail list; rows whose details are null
			// keep whatever child list the recycled view had.
			if(childAdapter==null){
				if(alllist.get(position).getOrderDetail()!=null){
				holderView.all_order_child.setAdapter(new AllOrderChildAdapter(getActivity(), alllist.get(position).getOrderDetail()));
				}
			}else{
				childAdapter.notifyDataSetChanged();
			}
			
			// Status codes map to buttons: "0" unpaid shows cancel and pay; "1" to "3" paid shows
			// none; "4" shipped shows logistics and confirm; "5" awaiting review shows delete and
			// comment; "6" reviewed shows delete. Any other value leaves the recycled row's
			// previous text and buttons.
			payment_status=alllist.get(position).getPayment_status();
			if(payment_status.equals("0")){
				holderView.order_status.setText("待付款");
				holderView.order_status.setTextColor(getResources().getColor(R.color.color_6E));
				holderView.cancel_order.setVisibility(View.VISIBLE);
				holderView.pay_order.setVisibility(View.VISIBLE);
				holderView.delete_order.setVisibility(View.GONE);
				holderView.transportation_order.setVisibility(View.GONE);
				holderView.comment_order.setVisibility(View.GONE);
				holderView.confirm_order.setVisibility(View.GONE);
			}else if(payment_status.equals("1")||payment_status.equals("2")||payment_status.equals("3")){
				holderView.order_status.setText("买家已付款");
				holderView.order_status.setTextColor(getResources().getColor(R.color.Main_Red));
				holderView.cancel_order.setVisibility(View.GONE);
				holderView.pay_order.setVisibility(View.GONE);
				holderView.delete_order.setVisibility(View.GONE);
				holderView.transportation_order.setVisibility(View.GONE);
				holderView.comment_order.setVisibility(View.GONE);
				holderView.confirm_order.setVisibility(View.GONE);
			}else if(payment_status.equals("4")){
				holderView.order_status.setText("卖家已发货");
				holderView.order_status.setTextColor(getResources().getColor(R.color.Main_Green));
				holderView.cancel_order.setVisibility(View.GONE);
				holderView.pay_order.setVisibility(View.GONE);
				holderView.delete_order.setVisibility(View.GONE);
				holderView.transportation_order.setVisibility(View.VISIBLE);
				holderView.comment_order.setVisibility(View.GONE);
				holderView.confirm_order.setVisibility(View.VISIBLE);
			}else if(payment_status.equals("5")){
				holderView.order_status.setText("待评价");
				holderView.order_status.setTextColor(getResources().getColor(R.color.color_6E));
				holderView.cancel_order.setVisibility(View.GONE);
				holderView.pay_order.setVisibility(View.GONE);
				holderView.delete_order.setVisibility(View.VISIBLE);
				holderView.transportation_order.setVisibility(View.GONE);
				holderView.comment_order.setVisibility(View.VISIBLE);
				holderView.confirm_order.setVisibility(View.GONE);
			}else if(payment_status.equals("6")){
				holderView.order_status.setText("已评价");
				holderView.order_status.setTextColor(getResources().getColor(R.color.color_6E));
				holderView.cancel_order.setVisibility(View.GONE);
				holderView.pay_order.setVisibility(View.GONE );
				holderView.delete_order.setVisibility(View.VISIBLE);
				holderView.transportation_order.setVisibility(View.GONE);
				holderView.comment_order.setVisibility(View.GONE);
				holderView.confirm_order.setVisibility(View.GONE);
			}
			
			// Listeners are set again on every bind so that a recycled row acts on its current
			// position rather than the old one.
			holderView.cancel_order.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The left button is the "确定" confirm choice and sends the request; the right
					// button does nothing, so the dialog just closes.
					dialog=new IDialog() {
						@Override
						public void rightButton() {
						}
						@Override
						public void leftButton() {
							cancelOrder(alllist.get(position).getOrder_id(), MD5Util.getMD5(),position);
						}
					};
					dialog.show(getActivity(), "提示", "确定要取消订单吗？", "确定", "取消");
				}
			});
			holderView.pay_order.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// No confirmation dialog here; the pay request goes out at once.
					commitOrder(alllist.get(position).getOrder_id(),MD5Util.getMD5(),userId);
				}
			});
			holderView.delete_order.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog=new IDialog() {
						@Override
						public void rightButton() {
						}
						@Override
						public void leftButton() {
							deleteOrder(alllist.get(position).getOrder_id(), MD5Util.getMD5(),position);
						}
					};
					dialog.show(getActivity(), "提示", "确定要删除订单吗？", "确定", "取消");
				}
			});
			holderView.transportation_order.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The detail list is cast to Serializable so it can be passed as an extra.
					intent.setClass(getActivity(), ViewLogisticsActivity.class);
					intent.putExtra("orderId",alllist.get(position).getOrder_id());
					intent.putExtra("orderDetail",(Serializable)alllist.get(position).getOrderDetail());
					startActivity(intent);
				}
			});
			holderView.comment_order.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// No order extras are added here; the target activity gets whatever extras the
					// shared intent already holds.
					intent.setClass(getActivity(), OrderCommentActivity.class);
					startActivity(intent);
				}
			});
			holderView.confirm_order.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same dialog pattern as cancel, with "是的" as the confirming left button.
					dialog=new IDialog() {
						@Override
						public void rightButton() {
						}
						@Override
						public void leftButton() {
							yesOrder(alllist.get(position).getOrder_id(), MD5Util.getMD5(),position);
						}
					};
					dialog.show(getActivity(), "提示", "您收到物品了吗？", "是的", "没有");
				}
			});
			return convertView;
		}

	}
	
	/**
	 * Callback the host can register; the setter below only stores it.
	 */
	public interface OnBackListener {
		void onBack();
	}
	public void setOnBackListener(OnBackListener l) {
		this.onBackListener = l;
	}
}
