/*
 * Sets up a custom practice exam. It fetches the question types for the saved subject and
 * profession and lists each one with a field for how many questions to draw; each edit is written
 * straight into the shared types list by a TextSwitcher. The random button starts a type-4 exam
 * with no other settings. The confirm button joins the counts into a comma-separated string and
 * starts a type-5 exam whose time limit, in seconds, comes from the minutes field.
 */
package com.selvobex.tiku;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.TKGetTiTypeE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class TikuMockA extends BaseActivity {

	private TextView tv_random, tv_sure;
	private EditText et_time;
	/**
	 * Shared by the adapter and the text watchers: the watchers write counts into these objects
	 * and appendEdit reads them back. It stays null until the reply arrives.
	 */
	private List<TKGetTiTypeE.TiType> types;
	private NoScrollListView list;

	@Override
	public void initView() {
		setContentViewWhileBar(R.layout.a_tiku_mock, "模拟考场");
		tv_random = (TextView) findViewById(R.id.tv_tiku_mock_rongdom);
		tv_sure = (TextView) findViewById(R.id.tv_tkmock_sure);
		et_time = (EditText) findViewById(R.id.et_tkmock_time);
		list = (NoScrollListView) findViewById(R.id.list_tiku_diy);

		getTiType();

	}

	private void getTiType() {
		RequestParams params = new RequestParams();
		params.put("subjectid", SPManager.getKemuId(this));
		params.put("professionid", SPManager.getTKProfessionId(this));
		HH.init(Address.TKGETTYPE, params)
				.call(new EntityHttpResponseHandler(this) {
					@Override
					public void callBack(String content) {
						TKGetTiTypeE typeE = JSON.parseObject(content, TKGetTiTypeE.class);
						if (typeE.isSuccess()) {
							types = typeE.getEntity();
							TikuDiyAdapter adapter = new TikuDiyAdapter(TikuMockA.this, types);
							list.setAdapter(adapter);
						} else {
							// On failure the server message is shown and the list stays empty, so
							// appendEdit returns an empty string.
							ToastUtil.show(TikuMockA.this, typeE.getMessage(), 1);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  String error, Throwable e) {
						super.onFailure(statusCode, headers, error, e);
					}
				}).post();

	}

	@Override
	public void addOnClick() {
		tv_random.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(TikuMockA.this, TikuTiNoSaveA.class);
				intent.putExtra("type", 4);
				intent.putExtra("title", "随机考试");
				intent.putExtra("isAdd", false);
				startActivity(intent);
			}
		});
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(TikuMockA.this, TikuTiNoSaveA.class);
				intent.putExtra("type", 5);
				// Built at click time, so it reflects whatever counts have been typed so far.
				intent.putExtra("data", appendEdit());
				intent.putExtra("isAdd", false);
				if(TextUtils.isEmpty(et_time.getText().toString())){
					// An empty minutes field gives 600 seconds, which is ten minutes.
					intent.putExtra("dotime",60*10l);
				}else{
					// Input outside int range or non-numeric makes parseInt throw; the exam is then not started.
					long time;
					try {
						time = Integer.parseInt(et_time.getText().toString());
					} catch (NumberFormatException e) {
						return;
					}
					// Minutes are clamped to the range 10 to 200 before being converted to
					// seconds: 5 becomes 10 and then 600, while 250 becomes 200 and then 12000.
					if (time<10)
						time =10;
					else if (time>200)
						time = 200;
					intent.putExtra("dotime",time*60);
				}
				intent.putExtra("title", "自定义考试");
				startActivity(intent);
			}
		});
	}

	// 获取每个类型的 试题数量
	private String appendEdit() {
		// Each type adds its count and a comma, in list order, and an empty count becomes 0. For
		// example, counts "5", empty and "3" give "5,0,3," with a trailing comma.
		StringBuilder type = new StringBuilder();
		if (types == null || types.size() == 0) {
			return "";
		} else {
			for (int i = 0; i < types.size(); i++) {
				String num = types.get(i).getNum();
				if (TextUtils.isEmpty(num)) {
					type.append("0,");
				}else {
					type.append(num+",");
				}
			}
			ILog.d("---"+type.toString());
			return type.toString();
		}
	}

	public class TikuDiyAdapter extends BaseAdapter {

		private Context context;
		private List<TKGetTiTypeE.TiType> types;

		public TikuDiyAdapter(Context context,
							  List<TKGetTiTypeE.TiType> types) {
			this.context = context;
			this.types = types;
		}

		@Override
		public int getCount() {
			return types == null ? 0 : types.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(context, R.layout.item_tiku_diy, null);
				holder.tv_name = (TextView) convertView.findViewById(R.id.tv_item_tkmock_name);
				holder.et_num = (EditText) convertView.findViewById(R.id.et_item_tkmock_typea);
				// The position tag tells the watcher which entry in types a change belongs to.
				holder.et_num.setTag(position);

				// Each inflated row gets one watcher, bound to that row's holder.
				holder.et_num
						.addTextChangedListener(new TextSwitcher(holder));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv_name.setText(types.get(position).getName());
			return convertView;
		}

		public class ViewHolder {
			TextView tv_name;
			EditText et_num;
		}
	}

	/**
	 * On each text change, the watcher reads the row position from the field's tag and stores the
	 * raw text as that type's count. Empty text is stored as it is, and appendEdit later turns it
	 * into 0.
	 */
	class TextSwitcher implements TextWatcher {
		private TikuDiyAdapter.ViewHolder mHolder;

		public TextSwitcher(TikuDiyAdapter.ViewHolder holder) {
			super();
			this.mHolder = holder;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			int position = (Integer) mHolder.et_num.getTag();
			// Reads the activity's types field, which is the same list the adapter was built with.
			TKGetTiTypeE.TiType bean = types.get(position);
			bean.setNum(mHolder.et_num.getText().toString());
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}

}
