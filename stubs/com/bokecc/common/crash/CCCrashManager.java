// Stand-in for the CC SDK's crash reporter (an analytics service, none here): it keeps the base facts and logs a report.
package com.bokecc.common.crash;

import android.util.Log;

import java.util.Map;

public class CCCrashManager {
    private static final CCCrashManager INSTANCE = new CCCrashManager();
    private String business;
    private String version;
    private Map<Object, Object> params;

    public static CCCrashManager getInstance() {
        return INSTANCE;
    }

    public void setBaseInfo(String business, String version) {
        this.business = business;
        this.version = version;
    }

    public void setBusinessParams(Map<Object, Object> params) {
        this.params = params;
    }

    public void reportExecute() {
        Log.i("CCCrashManager", business + "/" + version + " " + params);
    }
}
