package com.bokecc.ccrobust.utils;

import android.util.Log;

/**
 * The hot-fix fetcher's log, written to android's log.
 */
public class Logger {
    public void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
