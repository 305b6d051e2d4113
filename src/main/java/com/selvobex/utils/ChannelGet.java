package com.selvobex.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The channel that the app was built for, from the manifest's UMENG_CHANNEL meta-data; "" when
 * it has none.
 */
public class ChannelGet {
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Meta-data may hold a number rather than text, so + "" turns any type into text.
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return info.metaData.get("UMENG_CHANNEL") + "";
            }
        } catch (Exception e) {
            // Any failure, a missing package included, falls through to "".
            ILog.err(e.getMessage());
        }
        return "";
    }
}
