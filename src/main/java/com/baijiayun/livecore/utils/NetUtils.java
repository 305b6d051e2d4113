/*
 * Reads the active network from ConnectivityManager in two ways: getNetworkType maps it to the
 * codes listed in its doc comment, while getSpecificNet returns the raw ConnectivityManager type
 * constant.
 */
package com.baijiayun.livecore.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具
 */

public class NetUtils {
    /**
     * 获取网络连接类型
     *
     * @param context context
     * @return -1：context 为空或其他类型
     * 0：无网络连接 =0
     * 1：有网络连接，无网络 =1
     * 2:以太网 =2
     * 3:wifi网络 =3
     * 4:移动网络 =4
     */
    public static int getNetworkType(Context context) {
        if (context == null) {
            return -1;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return 0;

        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        if (activeNetInfo == null)
            return 0;

        // Order matters: an active but disconnected network returns 1 before its type is checked,
        // so a disconnected wifi network gives 1, not 3.
        if (!activeNetInfo.isConnected())
            return 1;

        if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI)
            return 3;

        if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return 4;
        } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return 2;
        }
        // Any other connected type, such as ConnectivityManager.TYPE_BLUETOOTH or TYPE_VPN, falls
        // through to -1, the same code as a null context.
        return -1;
    }

    /**
     * 获取当前活动网络的 ConnectivityManager 类型，无活动网络时返回 -1
     */
    public static int getSpecificNet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return -1;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return -1;
        }
        // For example, wifi returns ConnectivityManager.TYPE_WIFI, not the 3 that getNetworkType
        // reports.
        return networkInfo.getType();
    }
}
