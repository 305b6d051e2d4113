package com.bokecc.sdk.mobile.live;

import com.bokecc.common.http.BaseRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The live SDK's blocking GET (run it off the main thread). Like BaseRequest, a request goes to the
 * backend that the system property app.backend names, when it is set.
 */
public class DWHttpRequest {

    /**
     * The answer's body, or null when the request fails or answers other than 2xx. A cookie (such
     * as "sessionid=...") is sent when given.
     */
    public static String retrieve(String url, int timeoutMs, String cookie) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(BaseRequest.onBackend(url)).openConnection();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            if (cookie != null) {
                connection.setRequestProperty("Cookie", cookie);
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
