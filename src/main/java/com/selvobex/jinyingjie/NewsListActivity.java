/*
 * Shows a paged news list. initView builds the list and loads page 1. Pull-to-refresh starts again
 * from page 1, and load-more asks for the next page. Each reply is appended to listEntity, which
 * the adapter reads directly, so the page field and the list must change together. Tapping an
 * entry opens NewsActivity with that entry's id, and the title bar's right icon opens
 * SearchActivity.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.NewsAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.InfoListEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

public class NewsListActivity extends BaseActivity implements
		XListView.IXListViewListener {
	private XListView xlist;
	private NewsAdapter adapter;
	private List<InfoListEntity.EntityBean> listEntity;
	/**
	 * One-based page number sent with each request. onRefresh resets it to 1, onLoadMore raises
	 * it, and a failed later page lowers it.
	 */
	int page = 1;

	@Override
	public void initView() {
		setContentViewWhileBar(R.layout.activity_infolist, "最新资讯",
				R.drawable.add);
		tv_while_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NewsListActivity.this,
						SearchActivity.class);
				intent.putExtra("searchtype", 1);
				startActivity(intent);
			}
		});
		listEntity = new ArrayList<InfoListEntity.EntityBean>();
		xlist = (XListView) findViewById(R.id.xlist_infolist);
		xlist.setPullLoadEnable(true);
		xlist.setXListViewListener(this);
		xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(NewsListActivity.this,
						NewsActivity.class);
				// The row position is reduced by one because row 0 is not treated as an entry. For
				// example, tapping row 1 opens listEntity index 0.
				intent.putExtra("id", "" + listEntity.get(position - 1).getId());
				startActivity(intent);

			}
		});
		adapter = new NewsAdapter(listEntity, this);
		xlist.setAdapter(adapter);
		getInfoList();
	}

	private void getInfoList() {
		RequestParams params = new RequestParams();
		params.put("professionid", SPManager.getProfessionId(this));
		params.put("uid", SPManager.getUserId(this));
		params.put("page", page);
		// Each request asks for ten entries per page.
		params.put("num", 10);
		HH.init(Address.GETINFOLIST, params).call(
				new EntityHttpResponseHandler(this, true, xlist) {

					@Override
					public void callBack(String arg0) {
						InfoListEntity entity = JSON.parseObject(arg0,
								InfoListEntity.class);
						if (entity != null && entity.isSuccess()) {
							// A successful reply that has no entity list leaves the list as it is.
							if (entity.getEntity() == null) {
								return;
							}
							listEntity.addAll(entity.getEntity());
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString, throwable);
						// A failed later page is asked for again on the next load-more.
						if (page > 1) {
							page--;
						}
					}
				}).post();
	}

	@Override
	public void addOnClick() {

	}

	@Override
	public void onRefresh() {
		page = 1;
		// Clearing and notifying before the request empties the screen at once, so page 1 is not
		// appended after rows that are out of date.
		listEntity.clear();
		adapter.notifyDataSetChanged();
		getInfoList();
	}

	@Override
	public void onLoadMore() {
		// The page number is raised before the request; a failed request lowers it again.
		page++;
		getInfoList();
	}

}
