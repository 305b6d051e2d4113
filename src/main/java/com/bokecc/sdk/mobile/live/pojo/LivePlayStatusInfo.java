package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * Whether a live broadcast is on, as the room service answers it. It goes to the request's
 * callback; the SDK's users read its fields, nothing in this program does.
 */
public class LivePlayStatusInfo {
    private final JSONObject data;

    private LivePlayStatusInfo(JSONObject data) {
        this.data = data;
    }

    /**
     * Only wraps data; nothing is checked, so any JSON object, even an empty one, is accepted.
     */
    public static LivePlayStatusInfo toLivePlayStatusInfo(JSONObject data) {
        return new LivePlayStatusInfo(data);
    }
}
