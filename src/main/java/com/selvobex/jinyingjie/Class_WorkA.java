/*
 * Shows a class's homework list and opens a report for the tapped item. Each time the screen
 * resumes, myData posts the class id, a type of 1 and the stored user id to the homework-list
 * address. When the parsed response reports success, its list goes into a WorkAdapter. The click
 * listener reads the same parsed response, so a row position always maps to the entry that row
 * shows. An empty image appears when the list has no entries, and a second image opens the
 * CheckWork screen for the same class.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.Class_WorkE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class Class_WorkA extends BaseActivity {

	private ListView work_lv;
	private ImageView guideimg1, guideimg2;
	/**
	 * Read from the launching intent in initView, then sent with every list request and passed on
	 * to AnswerReportA and CheckWork.
	 */
	private String class_id;

	// 使用一个静态变量保存唯一实例
	public static Class_WorkA instance;
	/**
	 * Runs the steps in a set order: it stores the static instance and reads class_id first, then
	 * sets the layout, and only then calls myView, because findViewById returns views only after
	 * setContentViewWhileBar has run.
	 */
	@Override
	public void initView() {
		instance = this;
		class_id = getIntent().getStringExtra("class_id");
		setContentViewWhileBar(R.layout.class_work, "班级作业");
		myView();
	}

	@Override
	public void addOnClick() {

	}

	@Override
	protected void onResume() {
		// The list is not loaded in initView; reloading here also refreshes it whenever the user
		// comes back from AnswerReportA or CheckWork.
		super.onResume();
		myData(class_id);
	}

	private void myData(final String class_id) {
		RequestParams params = new RequestParams();
		params.put("class_id", class_id);
		params.put("type", 1);
		params.put("user_id", SPManager.getUserId(this));
		HH.init(Address.WORKLIST, params).call(new EntityHttpResponseHandler(this) {

			// Both fields belong to this one handler object, and each myData call creates a new
			// handler, so a new request starts with workAdapter still null.
			private WorkAdapter workAdapter;
			private Class_WorkE classWorkE;

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
			}

			@Override
			public void callBack(String result) {
				classWorkE = JSON.parseObject(result, Class_WorkE.class);
				if (classWorkE.isSuccess()) {
					if (workAdapter == null) {
						workAdapter = new WorkAdapter(classWorkE.getEntity().getList(), classWorkE.getEntity().getCount());
						work_lv.setAdapter(workAdapter);
						// guideimg1 acts as the empty-state image: it is visible for a zero-length
						// list and hidden otherwise.
						if (classWorkE.getEntity().getList().size() == 0) {
							guideimg1.setVisibility(View.VISIBLE);
						} else {
							guideimg1.setVisibility(View.GONE);
						}
					} else {
						workAdapter.notifyDataSetChanged();
					}

					// The listener is set again on each successful response so that clicks index
					// into this response's list, which is the list the adapter was built from.
					work_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> adapterView, View view, int positon, long l) {
							Intent intent = new Intent(Class_WorkA.this, AnswerReportA.class);
							intent.putExtra("class_id", class_id);
							intent.putExtra("id", classWorkE.getEntity().getList().get(positon).getId());
							intent.putExtra("exam_id", classWorkE.getEntity().getList().get(positon).getExam_id());
							intent.putExtra("practice_id", classWorkE.getEntity().getList().get(positon).getPractice_id());
							startActivity(intent);
						}
					});

				}

			}
		}).post();

	}

	private void myView() {

		work_lv = (ListView) findViewById(R.id.work_lv);
		guideimg1 = (ImageView) findViewById(R.id.guideimg1);
		guideimg2 = (ImageView) findViewById(R.id.guideimg2);

		// guideimg2 is always clickable, whether or not the list is empty.
		guideimg2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent1 = new Intent(Class_WorkA.this, CheckWork.class);
				intent1.putExtra("class_id", class_id);
				startActivity(intent1);
			}
		});

	}

	/**
	 * 模块的适配器
	 *
	 */
	private class WorkAdapter extends BaseAdapter {

		private List<Class_WorkE.EntityBean.ListBean> list;
		/**
		 * The entity-level count is the denominator of each row's submission text. It is the same
		 * for every row.
		 */
		private int count;

		private WorkAdapter(List<Class_WorkE.EntityBean.ListBean> list, int count) {
			this.list = list;
			this.count = count;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup viewGroup) {
			// Standard holder reuse: a new row is inflated only when there is no recycled view;
			// otherwise the TextViews cached in the tag are reused. Each row still has its text
			// reset, so no stale values remain.
			ViewHolder mHolder = null;
			if (convertView == null) {
				mHolder = new ViewHolder();
				convertView = View.inflate(Class_WorkA.this, R.layout.class_workitem, null);
				mHolder.number = (TextView) convertView.findViewById(R.id.submit_num);
				mHolder.time = (TextView) convertView.findViewById(R.id.time);
				mHolder.title = (TextView) convertView.findViewById(R.id.title);
				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}
			mHolder.title.setText(list.get(position).getExam_name());
			mHolder.time.setText(list.get(position).getPush_time());
			// For example, an answerNum of 12 and a count of 30 give "12/30人提交".
			mHolder.number.setText(list.get(position).getAnswerNum() + "/" + count + "人提交");
			return convertView;
		}
	}

	class ViewHolder {
		TextView title;
		TextView number;
		TextView time;
	}
}
