/*
 * Opens a page in a WebView, taking the page title and URL from the launching intent's "title" and
 * "url" extras.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.selvobex.application.BaseActivity;
import com.selvobex.view.NoAdWebViewClient;

/**
 * 教育页面
 */
public class EducationActivity extends BaseActivity {
	
	private WebView education_webview;

	@Override
	public void initView() {
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String url = intent.getStringExtra("url");
		// Sets the layout and shows the passed title in the bar before the WebView is looked up in
		// it.
		setContentViewWhileBar(R.layout.activity_education, title);
		education_webview = (WebView) findViewById(R.id.education_webview);
		WebSettings wseSettings = education_webview.getSettings();
		wseSettings.setJavaScriptEnabled(true);
		wseSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容重新布局  
		wseSettings.setUseWideViewPort(true);  //将图片调整到适合webview的大小  
		wseSettings.setLoadWithOverviewMode(true);  //缩放至屏幕的大小
 		wseSettings.setDomStorageEnabled(true);  //开启 DOM storage API 功能  
		// Links are handled by `NoAdWebViewClient` rather than the default client.
		education_webview.setWebViewClient(new NoAdWebViewClient());
		education_webview.loadUrl(url);
	}

	@Override
	public void addOnClick() {
	}

}
