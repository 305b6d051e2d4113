/*
 * Holds one shared instance and opens the preferences file again through the application context
 * on each read, so no handle is kept and a context that is set later is seen by the next read.
 */
package com.bokecc.sdk.mobile.live.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bokecc.common.application.ApplicationData;

/**
 * The SDK's saved settings (SharedPreferences "cc_live_sdk"). Before the SDK has a context,
 * every read answers its default.
 */
public class SPUtil {
    private static final String NAME = "cc_live_sdk";
    private static final SPUtil INSTANCE = new SPUtil();

    private SPUtil() {
    }

    public static SPUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        Context context = ApplicationData.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        SharedPreferences preferences = preferences();
        // A value stored under key with another type makes getInt throw ClassCastException instead
        // of answering the default.
        return preferences == null ? defaultValue : preferences.getInt(key, defaultValue);
    }
}
