/*
 * Lazily creates one Handler bound to the main looper. The volatile field with double-checked
 * locking gives every thread the same fully built instance.
 */
package com.evmerel.account.oauth.helper;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {

    private static volatile Handler mainHandler;

    public static Handler getHandler() {
        if (mainHandler == null) {
            synchronized (MainHandler.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }
}
