/*
 * Loads one page in a WebView with JavaScript enabled, titled from the "title" extra or a fixed
 * default.
 */
package com.selvobex.jinyingjie;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvobex.application.BaseActivity;

/**
 * Shows the contract signing page whose address ContractActivity got from the server ("url" extra).
 */
public class ContractURLActivity extends BaseActivity {
    private WebView web_content;

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        setContentViewWhileBar(R.layout.screens_web, title == null ? "签署合同" : title);
        web_content = (WebView) findViewById(R.id.web_content);
        web_content.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        web_content.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // With no url extra, the page stays blank.
        if (url != null) {
            web_content.loadUrl(url);
        }
    }

    @Override
    public void addOnClick() {
    }
}
