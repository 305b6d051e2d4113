/*
 * Lists the user's messages in a pull-to-refresh list that loads ten at a time. getData appends
 * each page to listEntity. MessageAdapter holds that same list, so notifyDataSetChanged is enough
 * to show new rows, and the first non-empty page creates the adapter. Pulling down clears the list
 * and fetches from the start, and pulling up fetches the next page. An empty-state label is shown
 * whenever the list is empty after a response, and tapping a row passes that message to
 * WhereGo.goToMessage.
 */
package com.selvobex.jinyingjie;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.MessageEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.WhereGo;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 消息活动
 *
 */
public class MessageActivity extends BaseActivity implements XListView.IXListViewListener {

	private XListView xlist;
	private MessageAdapter adapter;
	/**
	 * Shared with MessageAdapter; cleared on refresh and extended by getData.
	 */
	private List<MessageEntity.Entity> listEntity;
	private TextView tv_null;
	@Override
	public void initView() {
		setContentViewWhileBar(R.layout.a_message, "消息");
		listEntity = new ArrayList<MessageEntity.Entity>();
		xlist= (XListView) findViewById(R.id.xlist);
		tv_null= (TextView) findViewById(R.id.tv_null);

		xlist.setPullLoadEnable(true);
		xlist.setPullRefreshEnable(true);
		getData();
	}

	private void getData() {
		RequestParams params = new RequestParams();
		// The page value is the number of messages already loaded: 0 on first load or after
		// refresh, 10 after one full page, 20 after two.
		params.put("page", listEntity.size());
		params.put("num", 10);
		HH.init(Address.GETMESSAGELIST, params).call(new EntityHttpResponseHandler(this,true,xlist) {
			@Override
			public void callBack(String result) {
				MessageEntity entity = JSON.parseObject(result, MessageEntity.class);
				if (entity.isSuccess()){
					// A missing or empty page adds nothing, so loading more at the end leaves the
					// list unchanged.
					if (entity.getEntity() != null && entity.getEntity().size()>0){
						listEntity.addAll(entity.getEntity());
						if (adapter == null){
							adapter = new MessageAdapter(MessageActivity.this,listEntity);
							xlist.setAdapter(adapter);
						}else{
							adapter.notifyDataSetChanged();
						}
					}
				}
				// Runs for failed responses too, so the label follows whatever was already loaded.
				if (listEntity == null || listEntity.size() == 0){
					tv_null.setVisibility(View.VISIBLE);
				}else{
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
				// 列表带下拉刷新头部，位置需减一
				WhereGo.goToMessage(MessageActivity.this, 0,listEntity.get(position-1));
			}
		});
	}

	@Override
	public void onRefresh() {
		// Clearing and notifying before the fetch shows an empty list at once and makes the
		// request send page 0.
		listEntity.clear();
		if (adapter != null){
			adapter.notifyDataSetChanged();
		}
		getData();
	}
	@Override
	public void onLoadMore() {
		getData();
	}

	class ViewH{
		/**
		 * Cached row views, stored in each row's tag by getView.
		 */
		TextView tv_title,tv_time,tv_time2, tv_content;
	}
	/**
	 * Parses a yyyy-MM-dd string and returns its two-digit month when ff is true, or its day with
	 * a leading slash when ff is false; getView puts the two in separate views that read together
	 * as month/day. If parsing fails, the exception is printed and the string "null" is returned,
	 * because times stays null.
	 */
	public String dataOne(String time, boolean ff) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		Date date;
		String times = null;
		try {
			java.util.Date d = sdf.parse(time);
			long l = d.getTime();
			if (ff){
				date = new Date(l);
				times = new SimpleDateFormat("MM").format(date);
			}else{
				date = new Date(l);
				times = new SimpleDateFormat("/dd").format(date);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "" + times;
	}

	class MessageAdapter extends BaseAdapter{
		private Context context;
		private List<MessageEntity.Entity> listEntity;
		public MessageAdapter(Context context,List<MessageEntity.Entity> listEntity){
			this.context = context;
			this.listEntity = listEntity;
		}
		@Override
		public int getCount() {
			return listEntity.size();
		}

		@Override
		public Object getItem(int position) {
			// The item click listener reads listEntity directly rather than calling getItem.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewH holder;
			// A new row is inflated and its views cached in the tag once; a reused row reads the
			// holder back.
			if(convertView == null){
				holder = new ViewH();
				convertView = View.inflate(context, R.layout.item_mesage, null);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_message_time);
				holder.tv_time2 = (TextView) convertView.findViewById(R.id.tv_message_time2);
				holder.tv_title = (TextView) convertView.findViewById(R.id.tv_message_title);
				holder.tv_content = (TextView) convertView.findViewById(R.id.tv_message_content);
				convertView.setTag(holder);
			}else{
				holder = (ViewH) convertView.getTag();
			}
			holder.tv_content.setText(listEntity.get(position).getSendContent());
			holder.tv_title.setText(listEntity.get(position).getSendTitle());
			String time = listEntity.get(position).getCtime();
			holder.tv_time.setText(dataOne(time,true));
			holder.tv_time2.setText(dataOne(time,false));
			return convertView;
		}

	}
	private void Angleofthe(int angle){
	}
}
