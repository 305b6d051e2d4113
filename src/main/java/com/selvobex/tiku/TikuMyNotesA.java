/*
 * Shows the user's question-bank notes in a paged list with pull-to-refresh, and lets each row be
 * deleted or opened. initView builds the list over one shared list, tis, which the activity and
 * the adapter both hold, and then requests the first page. getDate appends pages of ten rows,
 * using the current list size as the offset. A refresh empties the list before requesting, while
 * load-more just asks for the next offset. A row's delete action posts the deletion and drops the
 * row locally, and tapping a row's title opens a detail screen with the question and note ids.
 */
package com.selvobex.tiku;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.TKMyNotesE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ILog;
import com.selvobex.view.SwipeListLayout;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TikuMyNotesA extends BaseActivity implements XListView.IXListViewListener {
	private XListView xListView;
	private ListAdapter adapter;
	private List<TKMyNotesE.EntityBean> tis;

	@Override
	public void initView() {
		setContentViewWhileBar(R.layout.a_tiku_mycollect, "我的笔记");
		tis = new ArrayList<>();
		xListView = (XListView) findViewById(R.id.xlistview_tiku_mycollect);
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
		xListView.setXListViewListener(this);
		// The adapter gets the same list object, so rows appended in getDate become visible to it
		// after notifyDataSetChanged.
		adapter = new ListAdapter(this, tis);
		xListView.setAdapter(adapter);
		getDate();
	}

	public void getDate() {

		RequestParams params = new RequestParams();
		params.put("user_id", SPManager.getUserId(this));
		params.put("subjectid", SPManager.getKemuId(this));
		params.put("from", 1);
		// The offset is the number of rows already held. For example, with 20 rows loaded, the
		// request asks for rows starting at 20, and num caps it at 10 more.
		params.put("start", tis.size());
		params.put("num", 10);
		params.put("professionid", SPManager.getTKProfessionId(this));

		HH.init(Address.TKMYNOTES, params)
				.call(new EntityHttpResponseHandler(this, false, xListView) {

					@Override
					public void callBack(String response) {
						TKMyNotesE result = JSON.parseObject(response,
								TKMyNotesE.class);
						// When the result is not successful, nothing is appended and the list
						// stays as it was.
						if (result.isSuccess()) {
							tis.addAll(result.getEntity());
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString,
							Throwable throwable) {
						super.onFailure(statusCode, headers, responseString, throwable);

					}
				}).post();
	}

	public void delteNote(String questionid) {
		RequestParams params = new RequestParams();
		params.put("questionid", questionid);
		params.put("user_id", SPManager.getUserId(this));
		params.put("professionid", SPManager.getTKProfessionId(this));
		HH.init(Address.TKDELTENOTE, params)
				.call(new EntityHttpResponseHandler(TikuMyNotesA.this) {
					@Override
					public void callBack(String response) {

					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString,
							Throwable throwable) {
						super.onFailure(statusCode, headers, responseString, throwable);

					}
				}).post();
	}

	@Override
	public void addOnClick() {

	}

	@Override
	public void onRefresh() {
		// Clearing must come before getDate because the offset is read from tis.size(). Without
		// it, a refresh would fetch the following page and append it after the stale rows.
		tis.clear();
		adapter.notifyDataSetChanged();
		getDate();
	}

	@Override
	public void onLoadMore() {
		getDate();
	}

	class ListAdapter extends BaseAdapter {
		private List<TKMyNotesE.EntityBean> tis;
		private Context context;

		public ListAdapter(Context context, List<TKMyNotesE.EntityBean> tis) {
			this.context = context;
			this.tis = tis;
		}

		class ViewHolder {
			TextView tv_title;
			TextView tv_time;
			TextView tv_delete;
			SwipeListLayout sll_main;
		}

		@Override
		public int getCount() {
			return tis.size();
		}

		/**
		 * Rows are read straight from tis by position rather than through getItem.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			final ViewHolder holder;
			if (view == null) {
				holder = new ViewHolder();
				view = View.inflate(context,
						R.layout.item_swipelist_tikucollect, null);
				holder.sll_main = (SwipeListLayout) view
						.findViewById(R.id.sll_main);
				holder.tv_title = (TextView) view
						.findViewById(R.id.tv_tiku_mycollict_title);
				holder.tv_time = (TextView) view
						.findViewById(R.id.tv_tiku_mycollict_time);
				holder.tv_delete = (TextView) view
						.findViewById(R.id.tv_delete);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// The listener is set again on every bind, so the captured position and holder match
			// the row now shown in a recycled view.
			holder.tv_delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					holder.sll_main
							.setStatus(SwipeListLayout.Status.Close, false);
					// The id is read before the row is removed. Removing first would send the next
					// row's id, or go out of range when the last row is deleted.
					delteNote(tis.get(position).getQuesid()+"");
					// The row is removed locally right after the request is sent, and the empty
					// callBack never restores it.
					tis.remove(position);
					notifyDataSetChanged();
				}
			});
			// The name is shown in coloured brackets ahead of the question text, and both are
			// rendered as HTML.
			holder.tv_title.setText(Html.fromHtml("<font color=#00AF6B>["
					+ tis.get(position).getName() + "]</font>"
					+ tis.get(position).getQuestion()));
			holder.tv_time.setText(tis.get(position).getNoteCreateTime());
			holder.tv_title.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ILog.d("----------" + position);
					Intent intent = new Intent();
					intent.setClass(TikuMyNotesA.this, TikuNoteTiA.class);
					// The detail screen gets the question id and the note's content id, both taken
					// from the row at this position.
					intent.putExtra("questionid", tis.get(position).getQuesid());
					intent.putExtra("noteid", tis.get(position).getContentid());
					startActivity(intent);
				}
			});
			return view;
		}
	}
}
