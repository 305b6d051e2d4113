/*
 * Opens a screen with a titled bar and a WebView set up for JavaScript, DOM storage and
 * fit-to-width layout, then loads a fixed help page.
 */
package com.selvobex.jinyingjie.new_home;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.selvobex.application.Application;
import com.selvobex.application.BaseActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ChannelGet;
import com.selvobex.utils.ILog;
import com.selvobex.view.NoAdWebViewClient;

//如何上课
public class Open_ClassA extends BaseActivity {

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.open_class, "如何上课");
        WebView webview_opencourse = (WebView) findViewById(R.id.open_web);
        WebSettings settings= webview_opencourse.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // A wide viewport together with overview mode makes the page start zoomed out to fit the
        // screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        webview_opencourse.setWebViewClient(new NoAdWebViewClient());
        // the login ticket is masked so it never reaches the log
        String url="http://www.course-site.example/appclient=android"+
                "&ticket=***"+"&from_Client="+ ChannelGet.getChannel(Application.getInstance
                ());
        // The string built above with the channel from ChannelGet is only written to the log; the
        // WebView loads a fixed page instead.
        ILog.d(url);
        webview_opencourse.loadUrl("http://www.course-site.example/Home/Index/detail/id/22744.html");
    }

    @Override
    public void addOnClick() {

    }

}
