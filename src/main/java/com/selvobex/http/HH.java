/*
 * Fluent front for AsyncHttp that keeps the request in one static HH instance. init creates a
 * fresh instance with url and params, call sets the handler on that shared instance, and get, post
 * or tbget send it, so calls must follow that order.
 */
package com.selvobex.http;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class HH {
    private static HH helper = new HH();

    private String url;
    private RequestParams params;
    private AsyncHttpResponseHandler responseHandler;


    public void get() {
        AsyncHttp.get(url, params, responseHandler);
    }

    public void post() {
        AsyncHttp.post(url, params, responseHandler);
    }

    public void tbget() {
        AsyncHttp.tbget(url, params, responseHandler);
    }


    public static void tbpost(String url, RequestParams params, EntityHttpResponseHandler responseHandler) {
        AsyncHttp.tbpost(url, params, responseHandler);
    }

    public HH call(AsyncHttpResponseHandler responseHandler) {
        helper.responseHandler = responseHandler;
        return helper;
    }

    /**
     * params.toString() runs for the log, so this overload needs non-null params; init(url) leaves
     * params null for getParams to create.
     */
    public static HH init(String url, RequestParams params) {
        Log.d("测试====", url + "===" + params.toString());
        helper = new HH();
        helper.url = url;
        helper.params = params;
        return helper;
    }

    public static HH init(String url) {
        Log.d("测试====", url);
        helper = new HH();
        helper.url = url;
        return helper;
    }
}
