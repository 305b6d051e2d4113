package com.selvobex.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.loopj.android.http.TextHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selvobex.http.Address;
import com.selvobex.http.AsyncHttp;
import com.selvobex.jinyingjie.R;

import cz.msebera.android.httpclient.Header;

/**
 * Network checks and the loading dialog of the older screens.
 */
public class HttpUtils {

    /**
     * The callback of isNetWorkAvailableOfGet.
     */
    public interface hasNetInterface {
        /** Whether the server answered, and how many milliseconds the check took. */
        void hasnet(boolean hasNet, long timeCost);
    }

    /**
     * Asks the server's network check address; the answer, good or bad, comes back on the main
     * thread with the time that it took.
     */
    public static void isNetWorkAvailableOfGet(final hasNetInterface callback) {
        // Taken before the request, so timeCost covers the whole round trip.
        final long start = System.currentTimeMillis();
        AsyncHttp.get(Address.NETTEST, null, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                callback.hasnet(true, System.currentTimeMillis() - start);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Any failure, a status outside 2xx included, counts as no network.
                callback.hasnet(false, System.currentTimeMillis() - start);
            }
        });
    }

    /**
     * Whether Wi-Fi is connected now. It is false when the connectivity service is missing.
     */
    public static boolean hasWifiConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    /**
     * Does nothing for null or a dialog already showing, so repeated calls show one dialog.
     */
    public static void showProgressDialog(ProgressDialog progressDialog) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage("加载中...");
            progressDialog.show();
        }
    }

    /**
     * Null, or a dialog that is already closed, is ignored.
     */
    public static void exitProgressDialog(ProgressDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Display options of list pictures: the default picture while loading and on failure. */
    public static DisplayImageOptions getDisPlay() {
        // RGB_565 takes 2 bytes a pixel, half of ARGB_8888, and has no transparency.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_image)
                .showImageForEmptyUri(R.drawable.default_image)
                .showImageOnFail(R.drawable.default_image)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
