package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * A viewer's question from a room's history: its id, who asked it ("questionUserId"), when it
 * was sent ("time", seconds into the broadcast) and when it was received.
 */
public class Question {
    private String id;
    private String questionUserId;
    private int time;
    private int receiveTime;
    private String content;

    public void setHistoryQuestion(JSONObject data) {
        id = data.optString("encryptId");
        questionUserId = data.optString("questionUserId");
        time = data.optInt("time");
        receiveTime = data.optInt("receiveTime", time);
        content = data.optString("content");
    }

    public String getId() {
        return id;
    }

    public String getQuestionUserId() {
        return questionUserId;
    }

    public int getTime() {
        return time;
    }

    public int getReceiveTime() {
        return receiveTime;
    }

    @Override
    public String toString() {
        return "Question{id=" + id + ", time=" + time + ", content=" + content + "}";
    }
}
