// Stand-in for the live player's debug logger: logcat while enabled.
package com.ixtavan.baijiashilian.liveplayer.tools;

import android.util.Log;

public class AVLogger {
    private static boolean logEnable;

    public static void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    public static void e(String tag, Exception e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
