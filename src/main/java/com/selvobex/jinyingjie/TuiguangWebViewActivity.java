/*
 * Loads a page in a WebView with JavaScript enabled, adding the stored ticket to the given URL. It
 * also registers a bridge object named "android" that page script calls to start native sharing.
 * After loading, initView posts a task request for task_id 7 with the user id. The bridge parses
 * the page's JSON into UrlActiviyE and, for type 10, passes the share info to shareInfo. shareInfo
 * switches to the UI thread before showing the share dialog.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.TaskExecBean;
import com.selvobex.entity.UrlActiviyE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ShareUtils;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 * 供其他页面用的WebView页面
 */
public class TuiguangWebViewActivity extends BaseActivity {
    private WebView web_view;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_web_view2, "推广赚钱");
        web_view = findViewById(R.id.web_view);
        String url = getIntent().getStringExtra("url");
        WebSettings webSettings = web_view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        web_view.getSettings().setUseWideViewPort(true);
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setWebViewClient(new WebViewClient());
        // The ticket is joined with "&", so the incoming url must already carry a query string;
        // "…?a=1" becomes "…?a=1&ticket=" followed by the stored ticket.
        web_view.loadUrl(url+ "&ticket=" + SPManager.getTicket(this));
        // Page script can call the @JavascriptInterface methods of this object as window.android.
        web_view.addJavascriptInterface(new JsInteration(), "android");
        initDatass();
    }

    /**
     * Fields hold the values from the latest bridge call and are overwritten by each buyNew call.
     */
    public class JsInteration {

        private int type;
        private String id,   mKemuid,
                mProfessionid;

        /**
         * WebView calls bridge methods on a background thread, not the UI thread, which is why
         * sharing goes through runOnUiThread.
         */
        @JavascriptInterface
        public void buyNew(String json) {
            ILog.d("159*******************" + json);
            UrlActiviyE urlActiviyE = JSON.parseObject(json, UrlActiviyE.class);

            type = urlActiviyE.getType();
            ILog.d("////////////********" + id);
            id = urlActiviyE.getId();
            mKemuid = urlActiviyE.getKemuId();
            mProfessionid = urlActiviyE.getProfessionid();
            String qqkey = urlActiviyE.getAndroidQqKey();
            Intent intent = new Intent();
            // Only type 10 leads to an action, and only when the page sent share info; all other
            // types are parsed and nothing follows.
            switch (type) {
                case 10://分享
                    if (urlActiviyE.getShareInfo()!=null){
                        shareInfo(urlActiviyE.getShareInfo());
                    }

                    break;

            }


        }

    }

    /**
     * The dialog is built inside runOnUiThread because the caller is the bridge's background
     * thread; the Runnable captures sharInfo.
     */
    protected void shareInfo(UrlActiviyE.ShareInfo sharInfo) {
        TuiguangWebViewActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new ShareUtils(TuiguangWebViewActivity.this).show(sharInfo.getShareUrl(), sharInfo.getShareTitle(), sharInfo.getShareDesc(), sharInfo.getShareImage());
            }
        });

    }

    private void initDatass() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("user_id",SPManager.getUserId(TuiguangWebViewActivity.this));


        // task_id is appended to the address constant with "&", so that constant must already
        // contain a query string.
        HH.init(Address.TASKLIST+"&task_id=7", requestParams).call(new EntityHttpResponseHandler(TuiguangWebViewActivity.this,false) {
            @Override
            public void callBack(String reslut) {
                TaskExecBean taskExecBean = JSON.parseObject(reslut, TaskExecBean.class);
                if (taskExecBean.isSuccess()) {

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failure goes only to the base handler, and the loaded page stays as it is.
                super.onFailure(statusCode, headers, responseString, throwable);

            }
        }).post();

    }

    @Override
    public void addOnClick() {

    }
}
