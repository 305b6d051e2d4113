package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * The "live" part of a play answer. It goes to the request's callback; the SDK's users read
 * its fields, nothing in this program does.
 */
public class PlayInfo {
    private JSONObject live;

    /**
     * A later call replaces the earlier live object.
     */
    public void init(JSONObject live) {
        this.live = live;
    }
}
