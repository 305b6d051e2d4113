package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * The statistics of a questionnaire, as the quiz service answers them. It goes to the request's callback; the SDK's users read its fields, nothing in this
 * program does.
 */
public class QuestionnaireStatisInfo {
    /**
     * The statistics as received; no member is read or checked here.
     */
    private final JSONObject data;

    public QuestionnaireStatisInfo(JSONObject data) {
        this.data = data;
    }
}
