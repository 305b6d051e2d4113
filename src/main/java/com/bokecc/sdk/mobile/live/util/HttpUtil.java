package com.bokecc.sdk.mobile.live.util;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.pojo.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Pieces of the SDK's request addresses: the scheme, the query string, the user agent.
 */
public class HttpUtil {

    /** url with the scheme that the room asks for: https when isHttps, else http. */
    public static String getUrl(String url, boolean isHttps) {
        // A null url comes back null.
        if (url == null) {
            return null;
        }
        String rest;
        if (url.startsWith("https://")) {
            rest = url.substring("https://".length());
        } else if (url.startsWith("http://")) {
            rest = url.substring("http://".length());
        } else if (url.startsWith("//")) {
            rest = url.substring(2);
        } else {
            return url;
        }
        return (isHttps ? "https://" : "http://") + rest;
    }

    /** "k1=v1&k2=v2" with keys and values URL-encoded; entries with a null value are left out. */
    public static String createQueryString(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        // A null map gives "", the same as an empty map.
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, ?> e : params.entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            // '&' goes only between kept entries, so a skipped null leaves no stray separator. For
            // example, {a=1, b=null, c="x y"} gives "a=1&c=x+y". The order is the map's iteration
            // order.
            if (sb.length() > 0) {
                sb.append('&');
            }
            try {
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            } catch (UnsupportedEncodingException ignored) {
                // UTF-8 is always there
            }
        }
        return sb.toString();
    }

    /** The device's user agent, as the SDK's requests send it. */
    public static String getUserAgent() {
        // The shared DeviceInfo is made on the first call if none is set yet.
        if (DWLiveEngine.deviceInfo == null) {
            DWLiveEngine.deviceInfo = new DeviceInfo();
        }
        return DWLiveEngine.deviceInfo.getUserAgent();
    }
}
