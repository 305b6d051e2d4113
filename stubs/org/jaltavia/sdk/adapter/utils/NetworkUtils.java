// Stand-in for the media adapter's network facts: the active network's type name and the SIM operator.
package org.jaltavia.sdk.adapter.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.baijiayun.ContextUtils;

public class NetworkUtils {
    public static String getNetworkType() {
        Context context = ContextUtils.getApplicationContext();
        if (context == null) return "unknown";
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return "none";
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static String getSimOperatorName() {
        Context context = ContextUtils.getApplicationContext();
        if (context == null) return "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null || tm.getSimOperatorName() == null ? "" : tm.getSimOperatorName();
    }
}
