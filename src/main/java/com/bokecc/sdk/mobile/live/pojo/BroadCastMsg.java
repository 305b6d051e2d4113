package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * A broadcast (notice to all viewers) from a room's history: when it was sent ("time", seconds
 * into the broadcast) and when it was received.
 */
public class BroadCastMsg {
    private final int time;
    private final int receiveTime;
    private final String content;

    public BroadCastMsg(JSONObject broadcast) {
        time = broadcast.optInt("time");
        // A missing receiveTime falls back to time, so it is not left at 0 when time is known. A
        // missing time reads as 0.
        receiveTime = broadcast.optInt("receiveTime", time);
        content = broadcast.optString("content");
    }

    public int getTime() {
        return time;
    }

    public int getReceiveTime() {
        return receiveTime;
    }

    @Override
    public String toString() {
        return "BroadCastMsg{time=" + time + ", content=" + content + "}";
    }
}
