package com.selvobex.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of the opened page's host in the WebView, beside the page's script bridge;
 * links to other sites open in an external browser.
 */
public class SameSiteWebViewClient extends WebViewClient {
    private final Context context;
    private final String host;

    public SameSiteWebViewClient(Context context, String openedUrl) {
        this.context = context;
        this.host = openedUrl == null ? null : Uri.parse(openedUrl).getHost();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri target = Uri.parse(url);
        if (host != null && host.equalsIgnoreCase(target.getHost())) {
            view.loadUrl(url);
        } else {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, target));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
