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
    private String questionId;

    public Answer() {
    }

    /** An answer from the room's socket: its "value" holds "questionId" and "content". */
    public Answer(JSONObject data) {
        // Socket data may carry the fields under "value" or at the top level; both are read.
        JSONObject value = data.optJSONObject("value");
        if (value == null) {
            value = data;
        }
        // optString gives "" for a missing key, never null.
        questionId = value.optString("questionId");
        content = value.optString("content");
    }

    public void setHistoryAnswer(JSONObject data) {
        time = data.optInt("time");
        // Without receiveTime the send time is used; a missing time reads as 0.
        receiveTime = data.optInt("receiveTime", time);
        content = data.optString("content");
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getContent() {
        return content;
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
