package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * An answer to a viewer's question from a room's history: when it was sent ("time", seconds into the broadcast) and when it
 * was received.
 */
public class Answer {
    private int time;
    private int receiveTime;
    private String content;

    public void setHistoryAnswer(JSONObject data) {
        time = data.optInt("time");
        receiveTime = data.optInt("receiveTime", time);
        content = data.optString("content");
    }

    public int getTime() {
        return time;
    }

    public int getReceiveTime() {
        return receiveTime;
    }

    @Override
    public String toString() {
        return "Answer{time=" + time + ", content=" + content + "}";
    }
}
