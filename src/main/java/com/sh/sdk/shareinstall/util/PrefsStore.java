package com.sh.sdk.shareinstall.util;

import android.content.Context;

/**
 * The share-install SDK's saved values, in one SharedPreferences file of its own.
 */
public class PrefsStore {
    private static final String FILE = "shareinstall_prefs";

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, and later reads in this process see the value at
        // once. A null value removes the key.
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
