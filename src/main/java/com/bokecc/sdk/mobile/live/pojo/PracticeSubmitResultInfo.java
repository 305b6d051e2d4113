package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * What the quiz service answers to a submitted practice. It goes to the request's callback; the SDK's users read its fields, nothing in this
 * program does.
 */
public class PracticeSubmitResultInfo {
    /**
     * Kept whole as the quiz service sent it; never parsed here.
     */
    private final JSONObject data;

    public PracticeSubmitResultInfo(JSONObject data) {
        this.data = data;
    }
}
