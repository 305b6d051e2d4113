// The live SDK's logger: debug lines to logcat while enabled.
package com.baijiayun.blive.utils;

import android.util.Log;

public class BLiveLogger {
    private static final String TAG = "BLive";
    public static boolean enable = true;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (enable) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
