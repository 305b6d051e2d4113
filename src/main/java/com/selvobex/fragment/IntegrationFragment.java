/*
 * Shows the user's current points and a list of point entries, fetched once per fragment instance.
 * The inflated view is cached so that recreating the view hierarchy reuses it without loading
 * again. Load needs three things at once: the view is built, the page is visible (isVisible comes
 * from the base class), and nothing has been loaded yet.
 */
package com.selvobex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.IntegrationAdapter;
import com.selvobex.application.BasePagerFragment;
import com.selvobex.entity.EntityPublicString;
import com.selvobex.entity.PublicEntityString;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

// 积分
	public class IntegrationFragment extends BasePagerFragment {
		private View view;
		private boolean isInited;// 控件是否初始化完成
		private boolean isLoaded;
		private NoScrollListView list_view;//积分明细
		private IntegrationAdapter adapter;
		private TextView money;//当前积分
		private List<EntityPublicString> list;
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
			// Inflating only when view is null keeps initView and the first Load from running
			// again for the same instance.
			if (view == null) {
				view = inflater.inflate(R.layout.fragment_integration, container, false);
				initView();
				isInited = true;
				Load();
			}
			return view;
		}
		@Override
		protected void Load() {
			// isLoaded is set right after the request is sent, not when it succeeds. A failed
			// request is therefore not retried by later Load calls.
			if (isInited && isVisible && !isLoaded) {
				getMyIntegral();
                isLoaded = true;
			}
		}
		public void initView() {
			list=new ArrayList<>();
			list_view = (NoScrollListView) view.findViewById(R.id.list_view);
			money=(TextView) view.findViewById(R.id.money);
		}
		//我的积分
		private void getMyIntegral() {
			HH.init(Address.INFO_MYINTEGRAL).call(new EntityHttpResponseHandler(getActivity()) {

				@Override
				public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
					super.onFailure(arg0, arg1, arg2, arg3);
				}
				@Override
				public void callBack(String responseBody) {
					PublicEntityString publicE=JSON.parseObject(responseBody, PublicEntityString.class);
					String success = publicE.getSuccess();
					String message=publicE.getMessage();
					// success comes back as a string, so only the exact text "true" counts as
					// success.
					if ("true".equals(success)) {
						EntityPublicString entity = publicE.getEntity();
						List<EntityPublicString> list1 = entity.getInformation();
						//当前积分
						money.setText(entity.getIntegral());
						// Entries are appended without clearing. With the single-load guard above,
						// this fills an empty list once.
						if (list1!=null&&list1.size()>0) {
							for (int i = 0; i <list1.size() ; i++) {
								list.add(list1.get(i));
							}
						}
						// The adapter is built on the first successful reply. A later reply would
						// only notify it about the appended entries.
						if (adapter==null) {
							adapter=new IntegrationAdapter(getActivity(), list);
							list_view.setAdapter(adapter);
						}else {
							adapter.notifyDataSetChanged();
						}
					}else{
						// On failure, the server's message is shown as a toast, and the points
						// text and list stay unchanged.
						ToastUtil.show(getActivity(),message,1);
					}
				}
			}).post();

		}
	}
