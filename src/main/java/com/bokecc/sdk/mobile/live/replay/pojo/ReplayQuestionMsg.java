package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

/**
 * A viewer's question in a replay; its answers name it by its "encryptId".
 */
public class ReplayQuestionMsg {
    private final String questionId;
    private final JSONObject data;

    /**
     * The id is read once. Time is read from the data on each call, and a missing time gives 0.
     */
    public ReplayQuestionMsg(JSONObject question) {
        questionId = question.optString("encryptId");
        data = question;
    }

    public String getQuestionId() {
        return questionId;
    }

    public int getTime() {
        return data.optInt("time");
    }
}
