/*
 * Shows a web page inside an activity: the intent's "title" extra becomes the header text, and its
 * "url" extra is loaded into an AgentWeb view placed in the layout container. Key presses go to
 * the web view first. The activity's pause, resume and destroy callbacks are passed on to the web
 * view's lifecycle, so the page stops and resumes with the screen.
 */
package com.selvobex.jinyingjie;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.application.BaseActivity;
import com.just.agentweb.AgentWeb;

/**
 * 通用webView 加载h5
 */

public  class WebViewCurrency extends BaseActivity {
    private LinearLayout webview_lin;
    private ImageView iv_return;
    private TextView web_text;
    private AgentWeb mAgentWeb;

    @Override
    public void initView() {
        setContentView(R.layout.webview_currency);
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        webview_lin = (LinearLayout) findViewById(R.id.webview_lin);
        web_text = (TextView) findViewById(R.id.web_text);
        iv_return = (ImageView) findViewById(R.id.iv_return);
        web_text.setText(title);
        // Builds the web view to fill its parent in both directions (-1 is MATCH_PARENT) with the
        // default progress indicator, and starts loading the url at once.
        mAgentWeb = AgentWeb.with(this )
                .setAgentWebParent(webview_lin, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);

    }

    @Override
    public void addOnClick() {
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web view may consume the key, for example Back stepping back through page history;
        // only keys it leaves unhandled reach the activity.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
