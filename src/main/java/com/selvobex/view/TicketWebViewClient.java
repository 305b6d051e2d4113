/*
 * Keeps the host of the first opened address. After each page finishes, if the finished page has
 * that same host, the client calls the page's getSomethingAndSetCookie script function with the
 * stored ticket. A null opened address leaves host null, and then no page gets the ticket.
 */
package com.selvobex.view;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.selvobex.application.SPManager;

/**
 * A NoAdWebViewClient that hands the user's ticket to the opened page once it has loaded
 * (getSomethingAndSetCookie), and to later pages of the same site; a page of another site that
 * it links to does not get it.
 */
public class TicketWebViewClient extends NoAdWebViewClient {
    private final Context context;
    private final String host;

    public TicketWebViewClient(Context context, String openedUrl) {
        this.context = context;
        this.host = openedUrl == null ? null : Uri.parse(openedUrl).getHost();
    }

    @Override
    public void onPageFinished(WebView view, String finishedUrl) {
        super.onPageFinished(view, finishedUrl);
        // Hosts are compared as exact strings, so a subdomain counts as another site.
        if (host != null && host.equals(Uri.parse(finishedUrl).getHost())) {
            //向H5页面共享ticket
            view.loadUrl("javascript:getSomethingAndSetCookie('" + SPManager.getTicket(context) + "')");
        }
    }
}
