/*
 * Loads the page given by the url extra into a WebView with JavaScript enabled, and uses the title
 * extra as the bar title.
 */
package com.selvobex.jinyingjie;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvobex.application.BaseActivity;

/**
 * Shows the page at the "url" extra under the "title" extra (contracts, reports, exercise scripts).
 */
public class WebViewActivity extends BaseActivity {
    private WebView web_content;

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        // A missing title becomes an empty bar title instead of null.
        setContentViewWhileBar(R.layout.screens_web, title == null ? "" : title);
        web_content = (WebView) findViewById(R.id.web_content);
        web_content.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links that are followed load inside this WebView instead
        // of being handed to another app.
        web_content.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without a url extra the WebView stays blank.
        if (url != null) {
            web_content.loadUrl(url);
        }
    }

    @Override
    public void addOnClick() {
    }
}
