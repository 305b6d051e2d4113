package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

/**
 * A broadcast (notice to all viewers) of a replay, at "time" seconds into the recording.
 */
public class ReplayBroadCastMsg {
    private final int time;
    private final String content;

    public ReplayBroadCastMsg(JSONObject broadcast) {
        time = broadcast.optInt("time");
        content = broadcast.optString("content");
    }

    public int getTime() {
        return time;
    }
}
