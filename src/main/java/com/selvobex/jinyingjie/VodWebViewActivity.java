/*
 * Plays a video-on-demand web page in a WebView, loading the address passed in the launching
 * intent's "VodUrl" extra. When the page's player asks for fullscreen, the WebChromeClient moves
 * the player's view into a separate FrameLayout and requests landscape. Leaving fullscreen removes
 * that view and requests portrait. onConfigurationChanged then sets or clears the window's
 * fullscreen flag to match. The other methods rely on the views that initView looks up.
 */
package com.selvobex.jinyingjie;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvobex.application.BaseActivity;

public class VodWebViewActivity extends BaseActivity {
    private WebView Web;
    private FrameLayout mLayout; // 全屏时视频容器
    private String vodUrl; // 点播视频地址
    /**
     * Non-null only while a fullscreen view is shown; both chrome callbacks use it to tell whether
     * fullscreen is active.
     */
    private View mCustomView; // 全屏时自定义的VideoView
    private WebChromeClient.CustomViewCallback mCustomViewCallback; // 全屏时的一个退出接口
    private TextView tv_title2_back;

    @Override
    public void initView() {
        //获取上一个界面传过来的网页
        vodUrl = getIntent().getStringExtra("VodUrl");
        setContentView(R.layout.new_course_webview);
        Web = (WebView) findViewById(R.id.activity_web);
        mLayout = (FrameLayout) findViewById(R.id.fl_video);
        tv_title2_back = (TextView)findViewById(R.id.tv_title2_back);

        Log.d("url==",vodUrl);
        WebSettings webSettings = Web.getSettings();

        // Allows an https page to load http media; the guard keeps the call off older releases.
        if (Build.VERSION.SDK_INT > 21) {
            Web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        Web.getSettings().setBlockNetworkImage(false);

        webSettings.setBlockNetworkImage(false);


        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        //扩大比例的缩放
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        Web.loadUrl(vodUrl);
        Web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // Only one fullscreen view is held at a time, so a second request is refused at
                // once through its own callback.
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                mCustomView = view;
                mCustomView.setVisibility(View.VISIBLE);
                mCustomViewCallback = callback;
                mLayout.addView(mCustomView);
                mLayout.setVisibility(View.VISIBLE); // 显示视频容器
                // Raises the container above the WebView so the video covers the page.
                mLayout.bringToFront();

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Ignores a hide request when nothing is shown, such as a repeated call.
                if (mCustomView == null) {
                    return;
                }
                mCustomView.setVisibility(View.GONE);
                mLayout.removeView(mCustomView);
                // Resetting to null lets the next onShowCustomView be accepted.
                mCustomView = null;
                mLayout.setVisibility(View.GONE);
                try {
                    // Tells the WebView the fullscreen view is gone so the page's player can
                    // continue inline.
                    mCustomViewCallback.onCustomViewHidden();
                } catch (Exception e) {
                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape and portrait change the window; square and undefined leave the flags as
        // they are.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE: // landscape
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT: // portrait
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_SQUARE: // square
                break;
            case Configuration.ORIENTATION_UNDEFINED: // undefined
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // CookieSyncManager needs an instance before getInstance; removeAllCookie clears every
        // WebView cookie in the app, not only this page's.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // Detaches the clients before destroy so no callbacks reach the finishing activity.
        Web.setWebChromeClient(null);
        Web.setWebViewClient(null);
        Web.getSettings().setJavaScriptEnabled(false);
        Web.clearCache(true);
        Web.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history; once none is left, default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && Web.canGoBack()) {

            Web.goBack();
            return true;
        }


        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void addOnClick() {
        tv_title2_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen directly, skipping the WebView history that the hardware back
                // key walks.
                finish();
            }
        });
    }
}
