// Stand-in for the Zhuge analytics SDK (com.zhuge.analysis.stat.ZhugeSDK): events go nowhere.
package com.zhuge.analysis.stat;

import android.content.Context;

import java.util.HashMap;

public final class ZhugeSDK {
    private static final ZhugeSDK INSTANCE = new ZhugeSDK();

    private ZhugeSDK() {
    }

    public static ZhugeSDK getInstance() {
        return INSTANCE;
    }

    public void track(Context context, String eventName) {
    }

    /**
     * The event is dropped here; Zhuge's SDK records it for upload.
     */
    public void track(Context context, String eventName, HashMap<String, Object> properties) {
    }

    public void identify(Context context, String userId, HashMap<String, Object> properties) {
    }
}
