package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

/**
 * The broadcast that a replay recorded, from the "live" part of the replay login answer. The
 * SDK's users read its fields, nothing in this program does.
 */
public class ReplayLiveInfo {
    private final JSONObject data;

    public ReplayLiveInfo(JSONObject live) {
        data = live;
    }
}
