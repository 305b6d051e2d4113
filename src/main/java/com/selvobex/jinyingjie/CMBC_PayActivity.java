/*
 * Shows a payment page for the order id from the Intent in a WebView, set up for a third-party
 * keyboard, and moves to the order list when a finished page reports success.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.dorreto.util.KeyBoardInit;

import com.selvobex.application.BaseActivity;
import com.selvobex.cmbc.WebViewUtil;

public class CMBC_PayActivity extends BaseActivity {

    private WebView mywebView;
    private String url;
    private KeyBoardInit keyBoardInit =null;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.webviewactivity_layout, "");
        Intent intent = getIntent();
        String orderid = intent.getStringExtra("orderid");
        mywebView = (WebView) findViewById(R.id.mywebView);
        //初始化键盘
        keyBoardInit = KeyBoardInit.getInstance();
        // The keyboard helper is bound to the WebView before WebViewUtil configures it and the
        // page loads.
        keyBoardInit.initThirtyPartMethord(this, mywebView);
        WebViewUtil.getInstance().initWebView(this, mywebView);
        // The payment address is built from the "orderid" extra, with the channel fixed to 1.
        url ="https://api.payment.example/OpenPay/ChinaPayPost/orderid/"+orderid+"/channel/1";

        mywebView.loadUrl(url);
        // The client is attached after loadUrl; a page title of exactly "ok" marks success, and
        // getTitle can be null, which counts as not successful.
        mywebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                if ("ok".equals(view.getTitle())){
                    // The order list is opened and this screen finished, so Back does not return
                    // to the payment page.
                    startActivity(new Intent(CMBC_PayActivity.this,OrderListA.class));
                    finish();
                }
            }
        });
    }

    @Override
    public void addOnClick() {

    }
}
