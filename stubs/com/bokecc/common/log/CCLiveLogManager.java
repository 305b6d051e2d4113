// Stand-in for the CC SDK's live-event report channel to its analytics server (no such server here): each report goes to the Android log.
package com.bokecc.common.log;

import android.util.Log;

import java.util.Map;

public class CCLiveLogManager {
    private static final CCLiveLogManager INSTANCE = new CCLiveLogManager();
    private String business;
    private String version;

    public static CCLiveLogManager getInstance() {
        return INSTANCE;
    }

    public void init(String business, String version) {
        this.business = business;
        this.version = version;
    }

    public void log(Map<String, Object> params) {
        Log.i("CCLiveLogManager", business + "/" + version + " " + params);
    }
}
