// Stand-in for the X5 WebView's com.tencent.smtt.export.external.interfaces.SslErrorHandler: hands on to the platform's handler.
package com.tencent.smtt.export.external.interfaces;

public class SslErrorHandler {
    private final android.webkit.SslErrorHandler handler;

    public SslErrorHandler(android.webkit.SslErrorHandler handler) {
        this.handler = handler;
    }

    public void proceed() {
        handler.proceed();
    }

    public void cancel() {
        handler.cancel();
    }
}
