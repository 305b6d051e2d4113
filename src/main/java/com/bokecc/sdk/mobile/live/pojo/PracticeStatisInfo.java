package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * The answer statistics of a practice (quiz) in the room. It goes to the request's callback; the SDK's users read its fields, nothing in this
 * program does.
 */
public class PracticeStatisInfo {
    /**
     * The answer as received, kept whole; nothing here reads or checks it.
     */
    private final JSONObject data;

    public PracticeStatisInfo(JSONObject data) {
        this.data = data;
    }
}
