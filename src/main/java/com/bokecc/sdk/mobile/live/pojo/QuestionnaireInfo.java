package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * A questionnaire of the room, as the quiz service answers it. It goes to the request's callback; the SDK's users read its fields, nothing in this
 * program does.
 */
public class QuestionnaireInfo {
    /**
     * The questionnaire as received, kept whole; nothing here reads it.
     */
    private final JSONObject data;

    public QuestionnaireInfo(JSONObject data) {
        this.data = data;
    }
}
