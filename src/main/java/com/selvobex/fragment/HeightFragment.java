/*
 * Lists purchasable course items of type "gdfacetoface", five per page, optionally filtered by a
 * profession id chosen on a selection screen. The first page loads lazily once the view exists and
 * the pager reports the fragment visible. Refresh, load-more and a new profession choice all call
 * getData with the shared page counter and majorId. Results are appended to liveList, which the
 * inner HightAdapter binds. Each row's pay button opens the payment screen for that item, but only
 * when a user id is stored.
 */
package com.selvobex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BasePagerFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.EntityGoods;
import com.selvobex.entity.GoodsEntity;
import com.selvobex.jinyingjie.PayActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.SelectProfessionalActivity;
import com.selvobex.http.Address;
import com.selvobex.utils.ILog;
import com.selvobex.utils.MD5Util;
import com.selvobex.utils.ShareShare;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HeightFragment extends BasePagerFragment implements View.OnClickListener, XListView.IXListViewListener {

	private View mRootView;
	private TextView select_major;
	private XListView liveing_listView;
	private HightAdapter adapter;
	private HolderView holderView = null;
	/**
	 * Backing list for HightAdapter: pages are appended to it, and both refresh and a new
	 * profession choice clear it.
	 */
	private List<EntityGoods> liveList;
	@SuppressWarnings("unused")
	private ImageLoader imageLoader;
	private AsyncHttpClient httpClient;
	private Intent intent;
	/**
	 * A value of 0 means no profession filter; it changes only when the selection screen returns a
	 * choice.
	 */
	private int majorId = 0;
	private int page = 1;
	@SuppressWarnings("unused")
	private ShareShare shareShare;
	private String major;
	private String userId;
	private boolean isInited;
	private boolean isLoaded;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root view is kept, so a repeated onCreateView call reuses the loaded list instead of
		// fetching again.
		if (mRootView == null) {
			mRootView = inflater.inflate(R.layout.fragment_liveing, container, false);
			initView();
			isInited = true;
			Load();
		}
		return mRootView;
	}

	@Override
	protected void Load() {
		if (isInited && isVisible && !isLoaded) {
			// The first fetch is unfiltered, because majorId is still 0.
			getData(majorId, 5, page, "gdfacetoface", MD5Util.getMD5());
			isLoaded = true;
		}
	}

	private void initView() {
		intent = new Intent();
		imageLoader = ImageLoader.getInstance();
		liveList = new ArrayList<>();
		userId = SPManager.getUserId(getActivity());
		httpClient = new AsyncHttpClient();
		liveing_listView = (XListView) mRootView.findViewById(R.id.liveing_listView);
		select_major = (TextView) mRootView.findViewById(R.id.select_major);
		select_major.setOnClickListener(this);
		liveing_listView.setXListViewListener(this);
		liveing_listView.setPullLoadEnable(true);
	}

	private void getData(int professionid, int num, int page, String type, String Sign) {
		RequestParams params = new RequestParams();
		// With professionid 0 the parameter is left out entirely, so the server receives no
		// filter.
		if (professionid != 0) {
			params.put("professionid", professionid);
		}
		params.put("num", num);
		params.put("page", page);
		params.put("type", type);
		params.put("Sign", Sign);
		ILog.d(Address.SHOPLISTFORAPP + "?" + params + "---直播列表");
		httpClient.post(Address.SHOPLISTFORAPP, params, new TextHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
				showDialog("请稍后...");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// On failure only the dialog and indicators are reset; the page field keeps
				// whatever value onLoadMore gave it.
				dismissDialog();
				liveing_listView.stopLoadMore();
				liveing_listView.stopRefresh();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				dismissDialog();
				liveing_listView.stopLoadMore();
				liveing_listView.stopRefresh();
				refreshTime();

				if (!TextUtils.isEmpty(responseString)) {
					try {
						GoodsEntity publicEntity = JSON.parseObject(responseString, GoodsEntity.class);
						if (publicEntity.isSuccess()) {

							List<EntityGoods> tempList = publicEntity.getEntity().getList();

							// Here page is the request's argument. With a total of 2 pages, the
							// response to page 2 disables load-more.
							if (page >= publicEntity.getEntity().getTotalPage()) {
								liveing_listView.setPullLoadEnable(false);
							}

							// An empty or missing page adds nothing, and no empty-state view is
							// toggled in this fragment.
							if (tempList != null && tempList.size() > 0) {
								for (int i = 0; i < tempList.size(); i++) {
									liveList.add(tempList.get(i));
								}
							}

							// The adapter is attached on the first success and only notified after
							// that; a parse failure below is swallowed and leaves the list as it
							// was.
							if (adapter == null) {
								adapter = new HightAdapter();
								liveing_listView.setAdapter(adapter);
							} else {
								adapter.notifyDataSetChanged();
							}
						}

					} catch (Exception e) {
					}
				}
			}
		});
	}

	@Override
	public void onRefresh() {
		// A refresh keeps majorId, so it reloads page 1 within the currently selected profession.
		liveList.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		page = 1;
		liveing_listView.setPullLoadEnable(true);
		getData(majorId, 5, page, "gdfacetoface", MD5Util.getMD5());
	}

	@Override
	public void onLoadMore() {
		page++;
		getData(majorId, 5, page, "gdfacetoface", MD5Util.getMD5());
	}

	class HightAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return liveList.size();
		}

		@Override
		public Object getItem(int position) {
			return liveList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row gets its holder stored as the view's tag; a recycled row reads the holder
			// back and only rebinds its text and listeners.
			if (convertView == null) {
				holderView = new HolderView();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_hight_list, parent, false);
				holderView.class_name = (TextView) convertView.findViewById(R.id.class_name);
				holderView.class_special = (TextView) convertView.findViewById(R.id.class_special);
				holderView.open_time = (TextView) convertView.findViewById(R.id.open_time);
				holderView.class_hour = (TextView) convertView.findViewById(R.id.class_hour);
				holderView.pass_investment = (TextView) convertView.findViewById(R.id.pass_investment);
				holderView.hight_share = (TextView) convertView.findViewById(R.id.hight_share);
				holderView.pay_now = (Button) convertView.findViewById(R.id.pay_now);
				convertView.setTag(holderView);
			} else {
				holderView = (HolderView) convertView.getTag();
			}

			holderView.class_name.setText(liveList.get(position).getName());
			holderView.class_special.setText(liveList.get(position).getDesc());
			holderView.open_time.setText(liveList.get(position).getStime());
			holderView.class_hour.setText(liveList.get(position).getContinue_time());
			holderView.pass_investment.setText("过关投资：" + liveList.get(position).getPrice() + "元");
			holderView.hight_share.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
			holderView.pay_now.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// With no stored user id, the tap only shows a login prompt; otherwise
					// PayActivity opens with this row's goods id and the "mianshou" extra.
					if(TextUtils.isEmpty(userId)){
						ToastUtil.show(getActivity(), "请登录", 2);
					}else{
						Intent intent = new Intent();
						intent.setClass(getActivity(),PayActivity.class);
						intent.putExtra("goodsid", liveList.get(position).getId());
						intent.putExtra("mianshou","mianshou");
						startActivity(intent);
					}
				}
			});
			return convertView;
		}

	}

	/**
	 * Shows the current time, formatted as yyyy-MM-dd HH:mm:ss, as the list header's last refresh
	 * time.
	 */
	private void refreshTime() {
		long time = System.currentTimeMillis();
		Date curDate = new Date(time);// 获取当前时间
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = formatter.format(curDate);
		liveing_listView.setRefreshTime(date);
	}

	class HolderView {
		TextView class_name, class_special, open_time, class_hour, pass_investment, hight_share;
		Button pay_now;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_major:
			intent.setClass(getActivity(), SelectProfessionalActivity.class);
			intent.putExtra("title", "选择专业");
			// Request code 1 is the only code that onActivityResult handles.
			startActivityForResult(intent, 1);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result is handled whatever the result code. A name of "no" leaves everything
		// unchanged. A null intent or a missing name throws inside the try, the exception is
		// swallowed, and the list stays as it was.
		switch (requestCode) {
		case 1:
			try {
				major = data.getStringExtra("name");
				if (!major.equals("no")) {
					// If the chosen entry carries no majorId, the default 0 makes the reload
					// unfiltered while the label still shows the chosen name.
					majorId = data.getIntExtra("majorId", 0);
					select_major.setText(major);
					// The list is cleared, page reset to 1 and load-more re-enabled, so the
					// filtered results start from the first page.
					liveList.clear();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					page = 1;
					liveing_listView.setPullLoadEnable(true);
					getData(majorId, 5, page, "gdfacetoface", MD5Util.getMD5());
				}
			} catch (Exception e) {
			}
			break;
		}
	}
}
