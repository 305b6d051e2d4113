// Stand-in for the CC SDK's report channel to its analytics server (no such server here): each report goes to the Android log.
package com.bokecc.common.log;

import android.util.Log;

import java.util.Map;

public class CCLogManager {
    private static final CCLogManager INSTANCE = new CCLogManager();

    public static CCLogManager getInstance() {
        return INSTANCE;
    }

    public void log(Map<String, Object> params) {
        Log.i("CCLogManager", String.valueOf(params));
    }
}
