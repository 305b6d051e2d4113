/*
 * Shows a live lesson page inside a WebView. It builds the page address from intent extras and the
 * stored user id, then loads it with JavaScript and zoom enabled. Fullscreen video from the page
 * arrives through the WebChromeClient, which moves the video view into the fl_video frame and
 * turns the screen to landscape; hiding the video undoes both and returns to portrait. Each
 * orientation change then reaches onConfigurationChanged, which adds or clears the window's
 * fullscreen flag. On destroy, all cookies are removed and the WebView is detached from its
 * clients and destroyed.
 */
package com.selvobex.jinyingjie;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;

/**
 * 播放中的直播
 */
public class PlayLiveWebView extends BaseActivity {
    private WebView web_view;
    private FrameLayout mLayout;
    /**
     * The fullscreen view handed over by the page. It is non-null exactly while that view sits in
     * mLayout, and that is how a second show request gets refused.
     */
    private View mCustomView;
    /**
     * Kept so the page can be told when its fullscreen view has been taken down.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private String url;

    @Override
    public void initView() {
        setContentView(R.layout.play_live_web);
        web_view = (WebView) findViewById(R.id.web_view);
        mLayout = (FrameLayout) findViewById(R.id.fl_video);

        String buka_is_online = getIntent().getStringExtra("buka_is_online");
        String third_course_id = getIntent().getStringExtra("third_course_id");
        String live_id = getIntent().getStringExtra("live_id");


        // Each extra is appended as a path segment. A missing extra is concatenated as the text
        // "null", because that is how Java string concatenation renders null.
        url = "https://m.edu-live.example/Live/thirdPartyLivePlay/buka_is_online/" + buka_is_online + "/third_course_id/" + third_course_id + "/app_user_id/" + SPManager.getUserId(this) + "/live_id/" + live_id;
        // showWeb needs url and both views to be set before it runs.
        showWeb();
    }


    private void showWeb() {
        web_view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web_view.getSettings().setLoadWithOverviewMode(true);
        web_view.getSettings().setJavaScriptEnabled(true);   //如果要加载的目标网址页面使用到JavaScript，则需要在WebView的WebSetting中设置支持JavaScript

        web_view.getSettings().setSupportZoom(true);//设置支持缩放
        web_view.getSettings().setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
        web_view.getSettings().setDisplayZoomControls(false);//隐藏原生的缩放控件
        web_view.getSettings().setUseWideViewPort(true);// 设置此属性，可任意比例缩放。

        web_view.loadUrl(url);


        //设置 WebViewClient 类
        web_view.setWebViewClient(new WebViewClient() {
            //设置在WebView点击打开的新链接也使用当前WebView
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Loads the tapped link in this same WebView instead of handing it to another app.
                web_view.loadUrl(request.getUrl().toString());
                return super.shouldOverrideUrlLoading(view, request);

            }
        });

        //设置 WebChromeClient 类
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // Only one fullscreen view is allowed at a time. A second request is closed at
                // once through its own callback, and nothing else changes.
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                mCustomView = view;
                mCustomView.setVisibility(View.VISIBLE);
                mCustomViewCallback = callback;
                mLayout.addView(mCustomView);
                mLayout.setVisibility(View.VISIBLE);
                // Raises the frame above the page so the video covers it.
                mLayout.bringToFront();
                // The resulting orientation change reaches onConfigurationChanged, which then
                // makes the window fullscreen.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置成横屏

            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // When no view is shown there is nothing to undo, so a stray hide call has no
                // effect.
                if (mCustomView == null) {
                    return;
                }
                mCustomView.setVisibility(View.GONE);
                mLayout.removeView(mCustomView);
                // Clearing the field lets the next onShowCustomView be accepted.
                mCustomView = null;
                mLayout.setVisibility(View.GONE);
                // Any exception from the callback is swallowed, so the screen still returns to
                // portrait.
                try {
                    mCustomViewCallback.onCustomViewHidden();
                } catch (Exception e) {
                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置成竖屏

            }
        });
    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait clears the fullscreen flag and landscape sets it. Any other orientation value
        // leaves the window unchanged.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT: {//竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//取消全屏
            }
            break;
            case Configuration.ORIENTATION_LANDSCAPE: {//横屏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//添加全屏

            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清除cookie
        CookieSyncManager.createInstance(this);  //Create a singleton CookieSyncManager within a context
        CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
        cookieManager.removeAllCookie();// Removes all cookies.
        CookieSyncManager.getInstance().sync(); // forces sync manager to sync now

        //销毁
        web_view.setWebChromeClient(null);
        web_view.setWebViewClient(null);
        web_view.getSettings().setJavaScriptEnabled(false);
        // Passing true also removes cached files on disk, not only the in-memory cache.
        web_view.clearCache(true);
        web_view.destroy();
    }
}
