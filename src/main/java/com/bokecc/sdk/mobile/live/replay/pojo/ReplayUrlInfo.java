package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

/**
 * The play addresses of a replay, as the replay service answers them. It goes to the request's callback; the SDK's users read its fields, nothing in this
 * program does.
 */
public class ReplayUrlInfo {
    private final JSONObject data;

    /**
     * The object is kept as passed, so later changes to it show here.
     */
    public ReplayUrlInfo(JSONObject data) {
        this.data = data;
    }
}
