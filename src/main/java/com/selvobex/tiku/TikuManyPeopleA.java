/*
 * Lists the mass mock exams for one subject and profession, which come from intent extras or fall
 * back to saved settings. The status of the first entry in the server's list decides the layout.
 * Status "2" shows the in-progress section, with dark titles and rows that open the exam screen.
 * Any other status shows the other section, with grey titles and a label that reads not started or
 * ended. Both sections use the same adapter, and each row shows the exam name with either a date
 * range or a start date built from timestamps in seconds.
 */
package com.selvobex.tiku;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.TKManyPeopleE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.FormatUtils;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class TikuManyPeopleA extends BaseActivity{

	private NoScrollListView nolist_ed,nolist_ing;
	private TextView tv_null,tv_status;
	private LinearLayout ll_ed,ll_ing;
	/**
	 * Last list from the server, set only when the reply is non-empty; the item click handler
	 * indexes into it directly.
	 */
	private List<TKManyPeopleE.EntityBean> listEntity;
	/**
	 * An empty kemuId is replaced by the saved subject id. A null professionid is replaced by the
	 * saved profession id when the request is built, but an empty professionid is sent as it is.
	 */
	private String kemuId,professionid;

	@Override
	public void initView() {
		setContentViewWhileBar(R.layout.a_tiku_manypeople, "万人模考");
		kemuId =getIntent().getStringExtra("kemu");
		professionid = getIntent().getStringExtra("professionid");
		if(TextUtils.isEmpty(kemuId)){
			kemuId = SPManager.getKemuId(this)+"";
		}
		nolist_ed = (NoScrollListView) findViewById(R.id.nolist_tkmock_ed);
		nolist_ing = (NoScrollListView) findViewById(R.id.nolist_tkmock_ing);

		ll_ed = (LinearLayout) findViewById(R.id.ll_tkmock_ed);
		ll_ing = (LinearLayout) findViewById(R.id.ll_tkmock_ing);

		tv_null = (TextView) findViewById(R.id.tv_tikuoldexams_null);
		tv_status = (TextView) findViewById(R.id.tv_tkmock_ed);

		// Both sections stay hidden until the reply decides which one to show.
		ll_ing.setVisibility(View.GONE);
		ll_ed.setVisibility(View.GONE);
		getData();
	}

	@Override
	public void addOnClick() {

		// Only the in-progress list gets a click listener, so rows in the other section do nothing
		// when tapped.
		nolist_ing.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(TikuManyPeopleA.this, TikuTiNoSaveA.class);
				intent.putExtra("type", 26);
				intent.putExtra("title", "万人模考");
				// The entry id is parsed into a Long, and the row position is used directly as the
				// index into listEntity.
				intent.putExtra("id", Long.valueOf(listEntity.get(position).getId()));
				intent.putExtra("isAdd", false);
				intent.putExtra("dotime",9000L);
				startActivity(intent);
			}
		});


	}

	private void getData() {
		RequestParams params = new RequestParams();
		params.put("subjectid", kemuId);
		params.put("professionid", professionid ==null?SPManager.getTKProfessionId(this):professionid);
		HH.init(Address.TKMANYPEOPLE, params)
				.call(new EntityHttpResponseHandler(this) {
					@Override
					public void callBack(String content) {
						TKManyPeopleE manyPeopleE = JSON.parseObject(content,TKManyPeopleE.class);
						if (manyPeopleE.isSuccess() && manyPeopleE.getEntity() != null && !manyPeopleE.getEntity().isEmpty()){
							tv_null.setVisibility(View.GONE);
							listEntity = manyPeopleE.getEntity();
							//正在进行的考试
							if (manyPeopleE.getEntity().get(0).getStaticX().equals("2")){
								ll_ing.setVisibility(View.VISIBLE);
								ll_ed.setVisibility(View.GONE);
								nolist_ing.setAdapter(new TikuMockAdapter(TikuManyPeopleA.this,true,listEntity));
							}else{
								ll_ed.setVisibility(View.VISIBLE);
								ll_ing.setVisibility(View.GONE);
								nolist_ed.setAdapter(new TikuMockAdapter(TikuManyPeopleA.this,false,listEntity));
								// "1" means not started, and any other value other than "2" is
								// shown as ended.
								if (manyPeopleE.getEntity().get(0).getStaticX().equals("1")){
									tv_status.setText("未开始");
								}else{
									tv_status.setText("已结束");
								}
							}
						}else{
							// Shown for a failed reply, a null list or an empty list alike.
							tv_null.setVisibility(View.VISIBLE);
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers, String error, Throwable e) {
						super.onFailure(statusCode, headers, error, e);
					}
				})
				.post();
	}

	class TikuMockAdapter extends BaseAdapter{

		private Context context;
		private boolean isIng;
		private List<TKManyPeopleE.EntityBean> listentity;
		public TikuMockAdapter(Context context, boolean isIng,List<TKManyPeopleE.EntityBean> list) {
			this.context = context;
			this.isIng = isIng;
			this.listentity = list;
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return listentity==null?0:listentity.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows carry no item or id; the click handler reads from the activity's list instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if(convertView==null){
				holder = new ViewHolder();
				convertView = View.inflate(context, R.layout.item_tikumanypeople, null);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_tkmock_time);
				holder.tv_title = (TextView) convertView.findViewById(R.id.tv_tkmock_title);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// The colour is set on every bind because a recycled row would otherwise keep the
			// colour it had before.
			if (isIng){
				holder.tv_title.setTextColor(0xff333333);
			}else{
				holder.tv_title.setTextColor(0xff999999);
			}
			holder.tv_title.setText(listentity.get(position).getExamname());
			// An empty end time or "0" means there is no end, so only the start date is shown.
			// Stored values are seconds and are multiplied by 1000 to get milliseconds: for
			// example, 86400 becomes 86400000.
			if (!TextUtils.isEmpty(listentity.get(position).getEnd_time())&&!listentity.get(position).getEnd_time().equals("0")){
				holder.tv_time.setText(FormatUtils.getDate_0(Long.valueOf(listentity.get(position).getStart_time())*1000l, "yyyy-MM-dd")+
						" 至 "+FormatUtils.getDate_0(Long.valueOf(listentity.get(position).getEnd_time())*1000l, "yyyy-MM-dd"));
			}else{
				holder.tv_time.setText(FormatUtils.getDate_0(Long.valueOf(listentity.get(position).getStart_time())*1000l, "yyyy-MM-dd")+" 开始");
			}
			return convertView;
		}

		class ViewHolder{
			TextView tv_time,tv_title;
		}
	}
}
