/*
 * Shows a fixed help page on attending classes in a WebView with JavaScript and DOM storage on,
 * using wide viewport and overview mode so the page fits the screen width, with NoAdWebViewClient
 * handling its navigation.
 */
package com.selvobex.jinyingjie;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.selvobex.application.Application;
import com.selvobex.application.BaseActivity;
import com.selvobex.utils.ChannelGet;
import com.selvobex.utils.ILog;
import com.selvobex.view.NoAdWebViewClient;

public class Open_ClassA extends BaseActivity {

	@Override
	public void initView() {
		setContentViewWhileBar(R.layout.open_class, "如何上课");
		
		WebView web = (WebView) findViewById(R.id.open_web);
		WebSettings webSetting = web.getSettings();
		webSetting.setJavaScriptEnabled(true);// 允许执行JavaScript
		// Narrow columns reflow text blocks to fit the screen width.
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSetting.setUseWideViewPort(true);
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setDomStorageEnabled(true);
		web.setWebViewClient(new NoAdWebViewClient());
		// 登录凭据不写入日志
		ILog.d("http://www.sample-school.example/appclient=android" + "&" + "ticket=***"
		+ "&from_Client="+ ChannelGet.getChannel(Application.getInstance()));
		web.loadUrl("http://www.sample-school.example/Home/Index/detail/id/22744.html");
		

	}

	@Override
	public void addOnClick() {
	}

}
