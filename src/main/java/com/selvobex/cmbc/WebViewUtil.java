/*
 * A single lazily created instance sets a WebView to run JavaScript and keep DOM storage. It also
 * lays the page out on a wide viewport, zoomed out to fit the screen width.
 */
package com.selvobex.cmbc;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Sets up the WebView that shows the bank's payment page (CMBC_PayActivity).
 */
public class WebViewUtil {

    private static WebViewUtil instance;

    /**
     * Synchronized so that threads calling at the same time still share one instance.
     */
    public static synchronized WebViewUtil getInstance() {
        if (instance == null) {
            instance = new WebViewUtil();
        }
        return instance;
    }

    public void initWebView(Activity activity, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with overview mode, this zooms a page wider than the screen out to fit its
        // width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
