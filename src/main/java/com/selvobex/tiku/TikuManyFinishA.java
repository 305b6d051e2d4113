/*
 * Shows the score report for one mass mock exam record. It posts the record id with the user id
 * and the profession id to the server, then fills the score, question count, participant count,
 * rank and percentage views from the parsed reply. The percentage also drives the circle view
 * through setDegree, whose progress callback rewrites the rate text as it counts. Tapping the
 * report text opens the detailed answer screen for the same record with type 26.
 */
package com.selvobex.tiku;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.TKManyFinishE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.view.CircleNumView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

public class TikuManyFinishA extends BaseActivity{

	/**
	 * Record id from the "recordid" extra, or 0 when that extra is absent; both the request and
	 * the report intent use it.
	 */
	private long reportid;
	private TextView tv_rate,tv_hei,tv_num,tv_tinum,tv_rank,tv_rankp,tv_people;
	private TextView tv_report;
	CircleNumView circleNumView;

	@Override
	public void initView() {
		setContentViewWhileBar(R.layout.a_tiku_manyfinish, "万人模考考试成绩");
		reportid = getIntent().getLongExtra("recordid",0);
		tv_rate = (TextView) findViewById(R.id.tv_tiku_manyfinish_rate);
		tv_num = (TextView) findViewById(R.id.tv_tiku_manyfinish_num);
		tv_hei = (TextView) findViewById(R.id.tv_tiku_manyfinish_heightnum);
		tv_tinum = (TextView) findViewById(R.id.tv_tiku_manyfinish_tinum);
		tv_rank = (TextView) findViewById(R.id.tv_tiku_manyfinish_rank);
		tv_rankp = (TextView) findViewById(R.id.tv_tiku_manyfinish_rankp);
		tv_people = (TextView) findViewById(R.id.tv_tiku_manyfinish_people);
		tv_report = (TextView) findViewById(R.id.tv_tiku_manyfinish_report);

		circleNumView = (CircleNumView) findViewById(R.id.cnv_tiku_manyfinish);
		tv_report.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TikuManyFinishA.this,TikuFinishA.class);
				intent.putExtra("recordid",reportid);
				intent.putExtra("type",26);
				startActivity(intent);
			}
		});
		// Runs after every view is looked up, because the callback writes into those views.
		getData();
	}

	@Override
	public void addOnClick() {
	}

	private void getData() {
		RequestParams params = new RequestParams();
		params.put("uid", SPManager.getUserId(this));
		params.put("id", reportid);
		// Same type value that the report intent passes on, so both screens refer to the same kind
		// of record.
		params.put("type", 26);
		params.put("professionid", SPManager.getTKProfessionId(this));
		HH.init(Address.TKMANYEXAM, params)
				.call(new EntityHttpResponseHandler(this) {
					@Override
					public void callBack(String content) {
						TKManyFinishE finishE = JSON.parseObject(content,TKManyFinishE.class);
						// When the success flag is false, nothing is written and the views keep
						// their layout defaults.
						if (finishE.isSuccess()){
							tv_hei.setText("本卷最高"+finishE.getEntity().getFullScore()+"分");
							tv_num.setText(finishE.getEntity().getTotalScore()+"");
							tv_people.setText(finishE.getEntity().getAllQuestionPeopleNum()+"人");
							tv_tinum.setText(finishE.getEntity().getAllQuestionNum()+"道");
							tv_rank.setText(finishE.getEntity().getRankNum()+"名");
							tv_rankp.setText(Html.fromHtml("击败<font color=#00AF6B >"+finishE.getEntity().getAnaswerNum()+"%</font>同类考生"));
							// This text is overwritten right away by the circle's progress
							// callback, so what is finally shown is the circle's last count.
							tv_rate.setText(finishE.getEntity().getAnaswerNum()+"");

							// Turned into a fraction here and back into a percentage in setDegree:
							// for example, 85 becomes 0.85 here and then 85 again there.
							float num = Float.valueOf(finishE.getEntity().getAnaswerNum());
							setDegree(num/100);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String error, Throwable e) {
						super.onFailure(statusCode, headers, error, e);
					}
				})
				.post();
	}

	/**
	 * Expects a fraction from 0 to 1. Multiplying by 100 and casting to int drops any remainder,
	 * so 0.856 animates to 85.
	 */
	public void setDegree(float degree) {
		circleNumView.setdegree((int) (degree * 100),
				new CircleNumView.OnCircleChangeListener() {

					@Override
					public void onProgress(int currentNum) {
						tv_rate.setText(currentNum + "");
					}

					@Override
					public void onFinish() {

					}
				});
	}
}
