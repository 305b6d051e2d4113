/*
 * Thin static wrappers over android.util.Log at debug, info, warning and error levels. Each joins
 * the fixed prefix to the caller's tag, so all of the SDK's output can be filtered by that prefix.
 * The forms that take a Throwable pass its stack trace through.
 */
package com.vivo.unionsdk.utils;

import android.util.Log;

/**
 * The union SDK's log, over android.util.Log with every tag prefixed "VivoUnion.".
 */
public class LOG {
    private static final String PREFIX = "VivoUnion.";

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void i(String tag, String msg, Throwable t) {
        Log.i(PREFIX + tag, msg, t);
    }

    public static void w(String tag, String msg) {
        Log.w(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(PREFIX + tag, msg, t);
    }
}
