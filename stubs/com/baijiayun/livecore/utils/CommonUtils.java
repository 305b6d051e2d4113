// Stand-in for the live SDK core's small helpers: null check, URL encoding, theme colour, phone masking, foreground check.
package com.baijiayun.livecore.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.baijiayun.liveuibase.utils.ThemeDataUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class CommonUtils {

    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException();
        return value;
    }

    public static String encodeUTF8(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public static int getColorByAttributeId(Context context, int attrId) {
        return ThemeDataUtil.getColorFromThemeConfigByAttrId(context, attrId);
    }

    /** An 11-digit phone number shows its middle four digits as stars; any other name is unchanged. */
    public static String getEncodePhoneNumber(String name) {
        if (name != null && name.matches("1\\d{10}")) {
            return name.substring(0, 3) + "****" + name.substring(7);
        }
        return name;
    }

    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            if (p.processName.equals(context.getPackageName())) {
                return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
