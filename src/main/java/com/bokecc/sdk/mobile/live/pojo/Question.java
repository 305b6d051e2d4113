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

    public Question() {
    }

    /** A question from the room's socket: its "value" holds "id", "userId" and "content". */
    public Question(JSONObject data) {
        // A message without a "value" object is read from its top level instead.
        JSONObject value = data.optJSONObject("value");
        if (value == null) {
            value = data;
        }
        // time and receiveTime are not set here and stay 0.
        id = value.optString("id");
        questionUserId = value.optString("userId");
        content = value.optString("content");
    }

    public void setHistoryQuestion(JSONObject data) {
        // History records carry the id under "encryptId", not "id".
        id = data.optString("encryptId");
        questionUserId = data.optString("questionUserId");
        time = data.optInt("time");
        // A record without receiveTime takes its send time, e.g. time 42 gives receiveTime 42.
        receiveTime = data.optInt("receiveTime", time);
        content = data.optString("content");
    }

    public String getId() {
        return id;
    }

    public String getQuestionUserId() {
        return questionUserId;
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
        return "Question{id=" + id + ", time=" + time + ", content=" + content + "}";
    }
}
