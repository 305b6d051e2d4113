/*
 * Edits the nickname the same way the name screen edits the name, sending it under the "nickname"
 * key to the same profile-save endpoint. On success it also stores the new value locally through
 * SPManager.setUserName. It then sends a broadcast with the action "nickname" before closing, so
 * any receiver registered for that action learns of the change.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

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

public class NickNameActivity extends BaseActivity {

	private EditText nick_name;
	private LinearLayout remove;
	private String name;
	private AsyncHttpClient httpClient;
	private String userId;

	private void getIntentManage() {
		// Null when the launching intent has no "nickname" extra, which leaves the field empty.
		name = getIntent().getStringExtra("nickname");
	}

	@Override
	public void initView() {
		setContentViewWhileBar(R.layout.activity_nick_name, "修改昵称");
		getIntentManage();

		httpClient = new AsyncHttpClient();
		userId = SPManager.getUserId(NickNameActivity.this);
		remove = (LinearLayout) findViewById(R.id.remove);
		nick_name = (EditText) findViewById(R.id.nick_name);
		tv_while_right.setText("保存");
		nick_name.setText(name);
	}

	@Override
	public void addOnClick() {
		tv_while_right.setOnClickListener(this);
		remove.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.remove:
			nick_name.setText("");
			break;
		case R.id.tv_title2_right:
			// Taken from the field at click time; the field member is overwritten, so the success
			// handler stores this same text.
			name = nick_name.getText().toString();
			setNick(userId, name);
			break;

		}
	}

	private void setNick(String userid, String name) {
		RequestParams params = new RequestParams();
		params.put("sign", MD5Util.getMD5());
		params.put("userid", userid);
		params.put("nickname", name);
		Log.i("xm", Address.INFO_SAVEMYINFOFORAPP + "?" + params);
		httpClient.post(Address.INFO_SAVEMYINFOFORAPP, params, new TextHttpResponseHandler() {

			@Override
			public void onStart() {
				// Closed again in both onSuccess and onFailure, so the dialog never outlives the
				// request.
				showDialog("保存中...");
				super.onStart();
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, String json) {
				dismissDialog();
				try {
					if (!TextUtils.isEmpty(json)) {

						PublicEntityString responseEntity = JSON.parseObject(json, PublicEntityString.class);
						String message = responseEntity.getMessage();

						if (responseEntity.getSuccess().equals("true")) {
							ToastUtil.show(NickNameActivity.this, message, Toast.LENGTH_SHORT);
							// The local copy changes only after the server reports success, so a
							// rejected save leaves the stored value untouched.
							SPManager.setUserName(NickNameActivity.this, name);

							Intent intent = new Intent();
							intent.setAction("nickname");
							// The intent carries only an action and no extras, so receivers must
							// read the new value from SPManager themselves.
							sendBroadcast(intent);

							finish();
						} else {
							ToastUtil.show(NickNameActivity.this, message, Toast.LENGTH_LONG);
						}
					}

				} catch (Exception e) {
					// JSON parse errors and a missing success field end up here. They are only
					// logged, so the screen stays open and no toast appears.
					ILog.err(e.getMessage());
				}

			}

			@Override
			public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
				dismissDialog();
			}
		});

	}

}
