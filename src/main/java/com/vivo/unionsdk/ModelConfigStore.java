/*
 * Keeps one process-wide store over a private SharedPreferences file. It is built lazily under a
 * lock from the application context, so the store never keeps the first caller's context. A key
 * that was never set reads as false, and setEnabled writes in the background through apply.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Which remote model lists (H5ModelList, APKModelList) name this device, saved across starts.
 */
public class ModelConfigStore {
    private static ModelConfigStore instance;
    private final SharedPreferences prefs;

    private ModelConfigStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("vivo_union_model_config", Context.MODE_PRIVATE);
    }

    public static synchronized ModelConfigStore getInstance(Context context) {
        if (instance == null) {
            instance = new ModelConfigStore(context);
        }
        return instance;
    }

    public boolean isEnabled(String key) {
        return prefs.getBoolean(key, false);
    }

    public void setEnabled(String key, boolean enabled) {
        prefs.edit().putBoolean(key, enabled).apply();
    }
}
