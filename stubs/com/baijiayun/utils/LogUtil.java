// Stand-in for the live SDK's log helper: writes to android.util.Log at or above the set level.
package com.baijiayun.utils;

import android.util.Log;

public class LogUtil {
    private static int level = Log.VERBOSE;
    private static String logDirPath;

    public static void setLevel(int level) { LogUtil.level = level; }
    public static void setLogDirPath(String path) { logDirPath = path; }

    public static void v(String tag, String msg) { if (level <= Log.VERBOSE) Log.v(tag, msg); }
    public static void d(String tag, String msg) { if (level <= Log.DEBUG) Log.d(tag, msg); }
    public static void i(String tag, String msg) { if (level <= Log.INFO) Log.i(tag, msg); }
    public static void w(String tag, String msg) { if (level <= Log.WARN) Log.w(tag, msg); }
    public static void e(String tag, String msg) { if (level <= Log.ERROR) Log.e(tag, msg); }
    public static void e(String tag, String msg, Throwable t) { if (level <= Log.ERROR) Log.e(tag, msg, t); }
}
