package com.bokecc.sdk.mobile.live;

/**
 * The SDK's blocking HTTP calls (run them off the main thread). Like BaseRequest, a request goes
 * to the backend that the system property app.backend names, when it is set.
 */
public class LiveHttpClient {

    /**
     * The answer's body, or null when the request fails or answers other than 2xx.
     */
    public static String get(String url, int timeoutMs) {
        return DWHttpRequest.retrieve(url, timeoutMs, null);
    }
}
