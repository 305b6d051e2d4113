package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * A chat message from a room's history: when it was sent ("time", seconds into the broadcast) and when it
 * was received.
 */
public class ChatMessage {
    private int time;
    private int receiveTime;
    private String content;

    public void setHistoryChat(JSONObject data) {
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
        return "ChatMessage{time=" + time + ", content=" + content + "}";
    }
}
