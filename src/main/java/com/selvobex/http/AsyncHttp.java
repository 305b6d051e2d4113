/*
 * Sends the app's HTTP requests through shared loopj clients, either asynchronously or blocking on
 * the calling thread. Each public method first runs getParams, which adds common fields from
 * SPManager, the device and the channel, and also refreshes the static packageInfo. It then picks
 * a client whose headers come from SPManager.getTicket and packageInfo.versionName, logs the URL
 * with its query, and sends the request. Because both client getters read packageInfo, getParams
 * must run before getClient or getCc.
 */
package com.selvobex.http;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.selvobex.application.Application;
import com.selvobex.application.SPManager;
import com.selvobex.utils.ChannelGet;
import com.selvobex.utils.DeviceInfoUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.MD5Util;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.orhanobut.logger.Logger;

public class AsyncHttp {
    /**
     * Loopj arguments: no SSL workaround, port 80 for HTTP and port 443 for HTTPS.
     */
    private static AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
    private static SyncHttpClient syncClient = new SyncHttpClient();

    /**
     * Filled by getParams on every request and read by both client getters for the versionNumber
     * header.
     */
    private static PackageInfo packageInfo;
    private static PackageManager packageManager;


    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        params = getParams(params);
        Logger.d(url + "?" + params);
        getClient().get(url, params, responseHandler);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        params = getParams(params);
        Logger.d(url + "?" + params);
        getClient().post(url, params, responseHandler);
    }

    /**
     * Goes through the SyncHttpClient, so the call blocks the current thread until the handler has
     * run.
     */
    public static void tbget(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        params = getParams(params);
        Logger.d(url + "?" + params);
        getCc().get(url, params, responseHandler);
    }

    public static void tbpost(String url, RequestParams params, EntityHttpResponseHandler responseHandler) {
        params = getParams(params);
        Logger.d(url + "?" + params);
        getCc().post(url, params, responseHandler);
    }


    private static AsyncHttpClient getClient() {
        if (client == null) {
            client = new AsyncHttpClient();
        }
        // Both timeouts are set again to 60000 ms, that is 60 seconds, on each request.
        client.getHttpClient().getParams().setParameter("http.socket.timeout", 60000);
        client.getHttpClient().getParams().setParameter("http.connection.timeout", 60000);
        client.addHeader("ticket", SPManager.getTicket(Application.getAppContext()));
        // Only log whether a ticket is present, never its value
        ILog.d("ticket set ==" + !TextUtils.isEmpty(SPManager.getTicket(Application.getAppContext())));
        client.addHeader("versionNumber", packageInfo.versionName);
        return client;
    }

    private static SyncHttpClient getCc() {
        if (syncClient == null) {
            syncClient = new SyncHttpClient();
        }
        syncClient.addHeader("ticket", SPManager.getTicket(Application.getAppContext()));
        syncClient.addHeader("versionNumber", packageInfo.versionName);
        return syncClient;
    }

    private static RequestParams getParams(RequestParams params) {
        packageManager = Application.getAppContext().getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(Application.getAppContext().getPackageName(), 0);

            if (params == null) {
                params = new RequestParams();
            }
            params.put("sign", MD5Util.getMD5());
            // Only professionid keeps a value the caller already put; the other common fields
            // overwrite any value the caller set.
            if (!params.has("professionid")) {
                params.put("professionid", SPManager.getProfessionId(Application.getInstance()));
            }
            try {

                // Brand, model and IMEI are joined with slashes; if any of these lookups throws,
                // the request goes out without UUID.
                params.put("UUID", DeviceInfoUtils.getDeviceBrand() + "/" + DeviceInfoUtils.getSystemModel() + "/" + DeviceInfoUtils.getIMEI(Application.getAppContext()));
            } catch (Exception e) {
            }
            params.put("from_Client", ChannelGet.getChannel(Application.getInstance()));
            params.put("userid", SPManager.getUserId(Application.getInstance()));
            params.put("user_id", SPManager.getUserId(Application.getInstance()));
            params.put("campusesID", SPManager.getAreaId(Application.getInstance()));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return params;
    }


}
