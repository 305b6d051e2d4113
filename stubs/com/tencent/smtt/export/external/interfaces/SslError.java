// Stand-in for the X5 WebView's com.tencent.smtt.export.external.interfaces.SslError: the platform's SSL error under X5's name.
package com.tencent.smtt.export.external.interfaces;

public class SslError {
    private final android.net.http.SslError error;

    public SslError(android.net.http.SslError error) {
        this.error = error;
    }

    public String getUrl() {
        return error.getUrl();
    }
}
