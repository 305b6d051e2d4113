/*
 * Loads one article by the type and id passed in the Intent and shows its click count, title,
 * source, date and HTML body. initView sets up the WebView and fires the request once. getDetails
 * sends a GET with the parameters appended to the URL. If success is "true", the views are filled
 * from the returned entity; otherwise the server message is shown as a toast. stringToDate formats
 * a millisecond timestamp as year-month-day.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.EntityPublicString;
import com.selvobex.entity.PublicEntityString;
import com.selvobex.http.Address;
import com.selvobex.utils.ILog;
import com.selvobex.utils.MD5Util;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ProfessionalDetailsActivity extends BaseActivity {
	private TextView title;
	private TextView name;
	private TextView time;
	private TextView click_num;
	private WebView content;
	private AsyncHttpClient httpClient;
	private String type;
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentViewWhileBar(R.layout.activity_professional_details, "专业详情");
		getIntentManage();
		super.onCreate(savedInstanceState);
	}

	private void getIntentManage() {
		Intent intent = getIntent();
		type = intent.getStringExtra("type");
		id = intent.getStringExtra("id");
	}

	@Override
	public void initView() {
		httpClient = new AsyncHttpClient();
		title = (TextView) findViewById(R.id.title);
		name = (TextView) findViewById(R.id.name);
		time = (TextView) findViewById(R.id.time);
		click_num = (TextView) findViewById(R.id.click_num);
		content = (WebView) findViewById(R.id.content);
		// SINGLE_COLUMN and overview mode fit the HTML to the screen width. Setting a plain
		// WebViewClient keeps followed links inside this WebView instead of handing them to a
		// browser.
		content.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		content.getSettings().setLoadWithOverviewMode(true);
		content.setWebViewClient(new WebViewClient());
		getDetails(type, id);
	}

	private void getDetails(String type, String id) {
		RequestParams params = new RequestParams();
		params.put("Sign", MD5Util.getMD5());
		params.put("type", type);
		params.put("id", id);
		ILog.d(Address.COACH_GETARTICLEORQUESTIONINFO + "?" + params
				+ "-----------咨询详情");
		// RequestParams renders as an encoded query string, so GET sends the same Sign, type and
		// id that the log line above prints.
		httpClient.get(Address.COACH_GETARTICLEORQUESTIONINFO + "?" + params,
				new TextHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						showDialog("正在加载");
					}

					@Override
					public void onFailure(int arg0, Header[] arg1, String arg2,
							Throwable arg3) {
						dismissDialog();
					}

					@Override
					public void onSuccess(int code, Header[] headers,
							String data) {
						dismissDialog();
						try {
							if (!TextUtils.isEmpty(data)) {
								PublicEntityString entity = JSON.parseObject(
										data, PublicEntityString.class);
								String success = entity.getSuccess();
								String message = entity.getMessage();
								if (success.equals("true")) {

									EntityPublicString entity2 = entity
											.getEntity();
									// Views are filled in this order, so if an exception occurs
									// partway, the fields already set stay set and the rest keep
									// their old content.
									click_num.setText("点击数：" + entity2.getClick());
									title.setText(entity2.getTitle());
									name.setText("来源：" + entity2.getSource());
									// 接口返回秒级时间戳，补齐为毫秒
									String stringtime = entity2.getCtime()
											+ "000";
									// Example: a ctime of "1700000000" becomes "1700000000000" ms
									// before formatting. A null ctime becomes "null000", which
									// makes parseLong throw. The empty catch then skips the date
									// and the HTML body.
									String d = stringToDate(stringtime);
									time.setText("更新时间：" + d);
									// The body is loaded as UTF-8 HTML with no base URL, so
									// relative links and image paths inside it have no base to
									// resolve against.
									content.loadDataWithBaseURL(null,
											entity2.getContent(), "text/html",
											"utf-8", null);
								} else {
									ToastUtil.show(
											ProfessionalDetailsActivity.this,
											message, 1);
								}
							}
						} catch (Exception e) {
						}
					}
				});
	}

	@Override
	public void addOnClick() {

	}

	public String stringToDate(String Time) {
		// Time must be a decimal count of milliseconds; anything else throws NumberFormatException
		// to the caller.
		long ts = Long.parseLong(Time);
		SimpleDateFormat sd;
		Date date = new Date(ts);
		// A new formatter is built on each call, using the device's default locale and time zone,
		// so the same timestamp can show a different day in another zone.
		sd = new SimpleDateFormat("yyyy-MM-dd");
		return sd.format(date);
	}
}
