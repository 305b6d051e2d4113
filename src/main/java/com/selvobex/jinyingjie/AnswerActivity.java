/*
 * Lets a logged-in user write a reply to the question whose id arrives in the "id" intent extra.
 * initView builds the screen and reads the id and the stored user id. Submit checks login and
 * content before posting them with an MD5 sign to Address.REPLYINVITATIONFORAPP, while cancel just
 * closes the screen. A reply the server marks successful closes the activity; any other reply
 * shows the server's message and keeps the text for another try.
 */
package com.selvobex.jinyingjie;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.PublicEntityString;
import com.selvobex.http.Address;
import com.selvobex.utils.ILog;
import com.selvobex.utils.MD5Util;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/********
 * 我回答的
 *******/
public class AnswerActivity extends BaseActivity{

	private TextView submit,cancel;//回答,取消
	private EditText answer_edt;//回答内容
	private String id;//回答的问题ID
	private String userId;//用户ID
	private AsyncHttpClient httpClient;

	/**
	 * Must run before any submit click, since onClick reads userId and the request sends id. A
	 * missing extra leaves id null.
	 */
	private void getIntentManage(){
		id = getIntent().getStringExtra("id");
		userId= SPManager.getUserId(this);
	}

	@Override
	public void initView() {
		setContentViewWhileBar(R.layout.activity_answer,"我回答的");
		getIntentManage();
		httpClient = new AsyncHttpClient();
		submit = (TextView) findViewById(R.id.submit);
		cancel = (TextView) findViewById(R.id.cancel);
		answer_edt = (EditText) findViewById(R.id.answer_edt);
	}

	@Override
	public void addOnClick() {
		submit.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.submit:
				// An empty or null user id means nobody is logged in, so the request is never
				// sent.
				if(TextUtils.isEmpty(userId)){
					ToastUtil.show(AnswerActivity.this, "请先登录", 2);
					return;
				}
				String content  = answer_edt.getText().toString();
				if(TextUtils.isEmpty(content)){
					ToastUtil.show(AnswerActivity.this, "请输入您的回复", 2);
					return;
				}
				getReplyInvitationForApp(userId,id,content);
				break;
			case R.id.cancel:
				finish();
				break;
		}
	}
	/**********
	 * 回复问题
	 */
	private void getReplyInvitationForApp(String userId,String id,String content){
		RequestParams params = new RequestParams();
		// The sign comes from MD5Util.getMD5() with no arguments, so it does not depend on this
		// request's content.
		params.put("Sign", MD5Util.getMD5());
		params.put("content", content);
		params.put("id", id);//邀请ID
		params.put("userid", userId);//用户ID
		Log.i("xm",Address.REPLYINVITATIONFORAPP+"?"+params+"----------回复问题");
		httpClient.post(Address.REPLYINVITATIONFORAPP, params, new TextHttpResponseHandler(){
			@Override
			public void onStart() {
				super.onStart();
				// The progress dialog shown here is dismissed in both onSuccess and onFailure, so
				// it closes whether the post succeeds or fails.
				showDialog("正在加载");
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, String data) {
				dismissDialog();
				try {
					if (!TextUtils.isEmpty(data)) {
						PublicEntityString entity = JSON.parseObject(data,PublicEntityString.class);
						String success = entity.getSuccess();
						String message = entity.getMessage();
						// Only the literal string true counts as success. A reply without a
						// success field throws here and lands in the catch, which only logs.
						if (success.equals("true")) {
							ToastUtil.show(AnswerActivity.this, message, 0);
							finish();
						} else {
							ToastUtil.show(AnswerActivity.this, message, 1);
						}
					}
				} catch (Exception e) {
					ILog.err(e.getMessage());
				}
			}
			@Override
			public void onFailure(int arg0, Header[] arg1, String arg2,
								  Throwable arg3) {
				dismissDialog();
			}

		});
	}
	
	
	
}
