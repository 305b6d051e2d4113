/*
 * Shows a web page in a WebView, passing the stored phone number as the mobile query parameter,
 * and lets the page's script call back into the app. When the page calls buyNew, a task-execution
 * request is posted with the stored user id and the task id from the launching intent, and the
 * screen closes if the parsed response reports success. The return icon and the back key both open
 * MyintegralActivity and finish this screen.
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

public class WBActivity extends BaseActivity {
    private static final String PAGE_URL = "https://m.app.example/zhuanti/202101userinfo";
    private WebView webview;
    private ImageView iv_return;
    private String id;

    @Override
    public void initView() {

        setContentView(R.layout.activity_wb);
        iv_return = findViewById(R.id.iv_return);
        // Read before the page loads, so the id is set by the time a page script can trigger
        // initData; if the extra is absent it stays null and is concatenated as the text "null".
        id = getIntent().getStringExtra("integra_id");

        Log.i("wb..",SPManager.getNewPhone(this));
        initWeb();
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WBActivity.this,MyintegralActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }

    private void initWeb() {
        webview = (WebView) findViewById(R.id.webview);
        WebSettings ws = webview.getSettings();

        ws.setJavaScriptEnabled(true);
        ws.setAllowFileAccess(true);
        ws.setBuiltInZoomControls(true);


        ws.setBlockNetworkImage(false);
        // The strict greater-than means mixed content mode is set only from API 22 upward; API 21
        // keeps the WebView default.
        if (Build.VERSION.SDK_INT > 21) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webview.setWebViewClient(new SameSiteWebViewClient(this, PAGE_URL));
        String newPhone = SPManager.getNewPhone(this);
        // The phone value is appended as-is, with no URL encoding.
        webview.loadUrl(PAGE_URL + "?mobile=" + newPhone);
        // Exposed under the name "android", so page script calls it as android.buyNew(...).
        webview.addJavascriptInterface(new JSWhitAndroid(), "android");


    }
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("user_id",SPManager.getUserId(this));
        // The task id travels in the query string, while user_id is sent as a POST parameter.
        HH.init(Address.TASKEXEC+"&task_id="+id, params).call(new EntityHttpResponseHandler(this,false) {
            @Override
            public void callBack(String response) {

                TaskExecBean bean = JSON.parseObject(response,TaskExecBean.class);
                // A response without success leaves the screen open.
                if (bean.isSuccess()){
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

            }
        }).post();
    }

    @Override
    public void addOnClick() {

    }

    public class JSWhitAndroid {
        @JavascriptInterface//api>=17必须加上
        public void buyNew(String json) {
            // The payload is parsed only as a check; invalid JSON throws before initData runs, so
            // no request is sent.
            try {
                JSONObject jsonObject = new JSONObject(json);
                initData();
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }
    @Override
    public void onBackPressed() {
        // The base call finishes this activity, and MyintegralActivity is then started in its
        // place.
        super.onBackPressed();
        Intent intent = new Intent(WBActivity.this,MyintegralActivity.class);
        startActivity(intent);
        finish();
    }
}
