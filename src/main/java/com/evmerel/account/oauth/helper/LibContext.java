/*
 * Holds the library's application context. init must be called with a non-null context before
 * getContext is used. The first successful init wins and later calls are ignored, and getContext
 * throws until init has run.
 */
package com.evmerel.account.oauth.helper;

import android.content.Context;

public class LibContext {

    private static Context appContext;

    public static void init(Context context) {
        if (context == null) {
            throw new RuntimeException("BaseLib initSdk failed because context null !!!");
        }
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    public static Context getContext() {
        if (appContext == null) {
            throw new RuntimeException("you must call BaseLib.initSdk before using libs !!!");
        }
        return appContext;
    }
}
