/*
 * Edits the user's name. The screen opens with the current value passed in the launching intent,
 * and saving posts the edited text with the stored user id to the profile-save endpoint. A
 * successful reply shows the server's message briefly and closes the screen; a rejected one shows
 * the message for longer and leaves the field open for another try.
 */
package com.selvobex.jinyingjie;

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
import com.selvobex.utils.MD5Util;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class NameActivity extends BaseActivity {

	private EditText nick_name;
	private LinearLayout remove;
	private String name;
	private AsyncHttpClient httpClient;
	private String userId;

	private void getIntentManage() {
		// Null when the intent has no "name" extra, in which case the field starts empty.
		name = getIntent().getStringExtra("name");
	}

	@Override
	public void initView() {
		setContentViewWhileBar(R.layout.activity_name, "修改姓名");
		tv_while_right.setText("保存");
		getIntentManage();

		httpClient = new AsyncHttpClient();
		userId = SPManager.getUserId(NameActivity.this);
		remove = (LinearLayout) findViewById(R.id.remove);
		nick_name = (EditText) findViewById(R.id.nick_name);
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
			// Read at click time, so the value sent is whatever the field holds now, including an
			// empty string after the clear button.
			name = nick_name.getText().toString();
			setNick(userId, name);
			break;
		case R.id.back_layout:
			finish();
			break;

		}
	}

	private void setNick(String userid, String name) {
		RequestParams params = new RequestParams();
		params.put("sign", MD5Util.getMD5());
		params.put("userid", userid);
		params.put("name", name);
		Log.i("xm", Address.INFO_SAVEMYINFOFORAPP + "?" + params);
		httpClient.post(Address.INFO_SAVEMYINFOFORAPP, params, new TextHttpResponseHandler() {

			@Override
			public void onStart() {
				// The dialog opened here is closed in both onSuccess and onFailure, so every
				// finished request removes it.
				showDialog("保存中...");
				super.onStart();
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, String json) {
				dismissDialog();
				try {
					// An empty reply body only closes the dialog: no toast is shown and the screen
					// stays open.
					if (!TextUtils.isEmpty(json)) {

						PublicEntityString responseEntity = JSON.parseObject(json, PublicEntityString.class);
						String message = responseEntity.getMessage();

						// The success flag is compared as the string "true", not parsed as a
						// boolean.
						if (responseEntity.getSuccess().equals("true")) {
							ToastUtil.show(NameActivity.this, message, Toast.LENGTH_SHORT);
							finish();
						} else {
							ToastUtil.show(NameActivity.this, message, Toast.LENGTH_LONG);
						}
					}

				} catch (Exception e) {

				}

			}

			@Override
			public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
				dismissDialog();
			}
		});

	}

}
