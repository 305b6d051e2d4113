/*
 * Shows an article page in a WebView and lets the user share it. initView reads the "url" and "id"
 * extras, configures and loads the WebView, and addOnClick wires the back button to close the
 * screen and the share button to getShareInfo. getShareInfo posts the stored id and passes the
 * returned share url, title, description and image to ShareUtils, so id must already have been
 * read by initView when share is tapped.
 */
package com.selvobex.community;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.GetShareInfoBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.LoginUtils;
import com.selvobex.utils.ShareUtils;
import com.selvobex.view.NoAdWebViewClient;
import com.selvobex.view.TicketWebViewClient;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 * 资讯详情
 */

public class InformationDetails extends BaseActivity {
    private WebView webview;
    private ImageView webview_back, webview_fx;
    /**
     * Taken from the "id" intent extra and sent as the "id" request parameter; it stays null if
     * the extra is absent.
     */
    private String id;

    @Override
    public void initView() {
        setContentView(R.layout.informationdetails_activity);
        String url = getIntent().getStringExtra("url");
        id = getIntent().getStringExtra("id");
        // The id is resolved from com.baijiayun.live.ui.R, so the inflated layout must contain a
        // view with that id or webview is null and the next line fails.
        webview = findViewById(com.baijiayun.live.ui.R.id.webview);
        webview_back = findViewById(R.id.webview_back);
        webview_fx = findViewById(R.id.webview_fx);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 设置适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // The client is given the same url and set before loadUrl, so it is already in place for
        // the first page load.
        webview.setWebViewClient(new TicketWebViewClient(this, url));
        webview.loadUrl(url);
    }

    @Override
    public void addOnClick() {
        webview_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webview_fx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShareInfo();
            }
        });
    }

    private void getShareInfo() {
        // The request is built only when showLoginDialogToLogin returns true; otherwise the tap
        // ends here.
        if (LoginUtils.showLoginDialogToLogin(this, "资讯详情")) {
            RequestParams params = new RequestParams();
            params.put("type", 1);
            params.put("id", id);
            HH.init(Address.GET_SHARE_INFO, params).call(new EntityHttpResponseHandler() {
                @Override
                public void callBack(String s) {
                    GetShareInfoBean getShareInfoBean = JSON.parseObject(s, GetShareInfoBean.class);
                    // A null bean or a bean without an entity ends the callback quietly, so no
                    // share sheet appears.
                    if (getShareInfoBean == null || getShareInfoBean.getEntity() == null) {
                        return;
                    }
                    ShareUtils shareUtils = new ShareUtils(InformationDetails.this);
                    shareUtils.show(getShareInfoBean.getEntity().getShare_url(), getShareInfoBean.getEntity().getShare_title(), getShareInfoBean.getEntity().getShare_desc(), getShareInfoBean.getEntity().getImage_url());
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // Failure only runs the base handler; this screen shows nothing extra.
                    super.onFailure(statusCode, headers, responseString, throwable);
                }
            }).post();
        }
    }
}
