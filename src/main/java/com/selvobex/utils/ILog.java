package com.selvobex.utils;

import android.util.Log;

/**
 * Debug log of the app under one tag; err logs at error level.
 */
public class ILog {
    private static final String TAG = "jinyingjie";
    /**
     * Setting this to false silences both d and err.
     */
    public static boolean isDebug = true;

    public static void d(String msg) {
        if (isDebug) {
            // String.valueOf turns null into "null", since Log rejects a null message.
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void err(String msg) {
        if (isDebug) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
