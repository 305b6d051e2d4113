/*
 * Extends the com.tencent.smtt WebView with defaults applied at construction and two opt-in
 * switches. enableCache turns on DOM storage, database storage and an app cache kept in the app's
 * cache directory. enableJavaScript enables scripts and binds a Java object under the given name.
 * Every constructor chains to the three-argument one, so init runs exactly once per instance. The
 * nested client logs the URL of each SSL error to AliYunLogHelper before handing off to the
 * default handling.
 */
package com.baijiayun.livecore.ppt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.baijiayun.livecore.alilog.AliYunLogHelper;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

@SuppressLint("SetJavaScriptEnabled")
public class BJWebViewImpl extends WebView {

    public BJWebViewImpl(Context context) {
        this(context, null);
    }

    public BJWebViewImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BJWebViewImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void init() {
        setVerticalScrollbarOverlay(false);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Static call, so this setting applies through the WebView class and is not tied to this
        // instance.
        WebView.setWebContentsDebuggingEnabled(false);
    }

    public void enableCache() {
        getSettings().setDomStorageEnabled(true);
        // 8 * 1024 * 1024 bytes gives an 8 MiB cap for the app cache.
        getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getContext().getCacheDir().getAbsolutePath();
        getSettings().setAppCachePath(appCachePath);
        getSettings().setAppCacheEnabled(true);
        getSettings().setDatabaseEnabled(true);
    }

    public void enableJavaScript(Object m, String name) {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(m, name);
    }

    public static class BJWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            AliYunLogHelper.getInstance().addDebugLog("onReceivedSslError " + error.getUrl());
            super.onReceivedSslError(view, handler, error);
        }
    }
}
