/*
 * Loads the page given by the "url" extra into a WebView with JavaScript turned on and a bridge
 * object registered as "android". When the page calls buyNew with valid JSON, a task-execution
 * request is posted for the "integra_id" task and the current user, and the screen closes if the
 * server reports success. The return icon and the back key both open MyintegralActivity and then
 * close this screen, while the success path only closes it.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.TaskExecBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.view.SameSiteWebViewClient;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class NewYearActivity extends BaseActivity {
    private WebView webview;
    private ImageView iv_return;
    private String id;
    private String url;

    @Override
    public void addOnClick() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_newyear);
        iv_return = (ImageView) findViewById(R.id.iv_return);
        Intent intent = getIntent();
        // The task id is read once here and added to the request URL later; if the extra is absent
        // the concatenation produces "task_id=null".
        id = intent.getStringExtra("integra_id");
        url = intent.getStringExtra("url");
        Log.i("jht..",SPManager.getNewPhone(this));
        initWeb();
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewYearActivity.this, MyintegralActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * 网页交互
     */
    private void initWeb(){
        webview = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setBlockNetworkImage(false);
        // Mixed-content mode is set only above API 21, so API 21 itself keeps the WebView default.
        if (Build.VERSION.SDK_INT > 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webview.setWebViewClient(new SameSiteWebViewClient(this, url));
        // The bridge is registered before loadUrl so the page's scripts can call
        // window.android.buyNew once it loads.
        webview.addJavascriptInterface(new JSWhitAndroid(), "android");
        SPManager.getNewPhone(this);
        webview.loadUrl(url);

    }


    public class JSWhitAndroid {
        @JavascriptInterface
        public void buyNew(String jsonStr){
            try {
                new JSONObject(jsonStr);
                initData();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.put("user_id",SPManager.getUserId(this));
        // The task id goes in the query string, while user_id goes in the POST body.
        HH.init(Address.TASKEXEC + "&task_id=" + id, params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(final String response) {
                TaskExecBean taskExecBean = JSON.parseObject(response, TaskExecBean.class);
                // A response that reports failure does nothing, so the page stays open.
                if (taskExecBean.isSuccess()) {
                    finish();
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);

            }
        }).post();
    }

    @Override
    public void onBackPressed() {
        // The integral screen is started after the default back handling, so leaving by the back
        // key lands there, just as with the return icon.
        super.onBackPressed();
        startActivity(new Intent(NewYearActivity.this, MyintegralActivity.class));
        finish();
    }

}
