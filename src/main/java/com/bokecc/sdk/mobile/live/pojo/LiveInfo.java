package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * The broadcast under way, from the "live" part of the login answer. The SDK's users read its
 * fields, nothing in this program does.
 */
public class LiveInfo {
    /**
     * The same object as given, not a copy.
     */
    private final JSONObject data;

    public LiveInfo(JSONObject live) {
        data = live;
    }
}
