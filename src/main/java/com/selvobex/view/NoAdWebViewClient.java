package com.selvobex.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the pages that a web page links to in the same WebView; links of other schemes (apps,
 * downloads) are not followed.
 */
public class NoAdWebViewClient extends WebViewClient {
    /**
     * Returns true for every URL, so the WebView never opens one itself; only http and https links
     * get loaded.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url);
        }
        return true;
    }
}
