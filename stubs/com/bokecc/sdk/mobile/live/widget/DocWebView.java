// Stand-in for the SDK's document web view (the renderer that runs the maker's document player script, not in this program): loads the player's page; page, draw and animation commands draw nothing.
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.webkit.WebView;

import com.bokecc.sdk.mobile.live.callback.DocLoadCallback;

public class DocWebView extends WebView {
    private DocLoadCallback callback;
    private int timeOut;

    public DocWebView(Context context) {
        super(context);
    }

    public void setCallBack(DocLoadCallback callback) {
        this.callback = callback;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void loadDpFramework(String url) {
        loadUrl(url);
    }

    public void resetWebView(String url) {
        loadUrl(url);
    }

    public void changePage(String page) {}
    public void animationChange(String animation) {}
    public void cacheAndDraw(String draws) {}
    public void cacheHistoryDraws(String draws) {}
    public void cacheReloadDraws(String draws) {}
    public void clearDrawInfo() {}
    public void callbackDpLoadError() {}
    public void docLoadingReset() {}
    public void dpResize() {}
    public void setBackgroundColor(String color) {}
    public void setDocFitWidth(boolean fitWidth) {}
    public void setLocalReplay() {}
    public void setScaleType(DocView.ScaleType scaleType) {}
    public void setScrollable(boolean scrollable) {}
}
