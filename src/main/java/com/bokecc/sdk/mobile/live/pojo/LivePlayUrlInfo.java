package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * The play addresses of a live broadcast, as the room service answers them. It goes to the request's callback; the SDK's users read its fields, nothing in this
 * program does.
 */
public class LivePlayUrlInfo {
    private final JSONObject data;

    /**
     * Wraps data as given; nothing is read or checked here.
     */
    public LivePlayUrlInfo(JSONObject data) {
        this.data = data;
    }
}
