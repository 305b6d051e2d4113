// Stand-in for the live SDK core's logger: android.util.Log.
package com.baijiayun.livecore.utils;

import android.util.Log;

public class LPLogger {
    private static final String TAG = "LPLogger";

    public static void d(String tag, String msg) { Log.d(tag, msg); }
    public static void i(String tag, String msg) { Log.i(tag, msg); }
    public static void w(String tag, String msg) { Log.w(tag, msg); }
    public static void e(String tag, String msg) { Log.e(tag, msg); }
    public static void d(String msg) { Log.d(TAG, msg); }
    public static void i(String msg) { Log.i(TAG, msg); }
    public static void w(String msg) { Log.w(TAG, msg); }
    public static void e(String msg) { Log.e(TAG, msg); }
}
