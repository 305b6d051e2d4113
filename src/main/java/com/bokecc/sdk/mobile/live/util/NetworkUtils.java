package com.bokecc.sdk.mobile.live.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.URI;

/**
 * Network facts that the SDK's reports carry: whether a network is up, and the host and address
 * of a stream's URL.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        // A missing context counts as no network.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The host of url, "" when it has none. */
    public static String getHost(String url) {
        try {
            // URI.create throws on bad syntax, and that is caught below. A URL without a scheme,
            // like "a.com/x", has no host and gives "".
            String host = URI.create(url).getHost();
            return host == null ? "" : host;
        } catch (Exception e) {
            return "";
        }
    }

    /** The IP address that url's host resolves to, "" when it can't be resolved. */
    public static String getINetAddress(String url) {
        String host = getHost(url);
        if (host.length() == 0) {
            return "";
        }
        try {
            // This does a DNS lookup and may block. Android refuses network work on the main
            // thread.
            return InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            return "";
        }
    }
}
