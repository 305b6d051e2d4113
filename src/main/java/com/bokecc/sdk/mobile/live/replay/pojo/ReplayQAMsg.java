package com.bokecc.sdk.mobile.live.replay.pojo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A question of a replay with the public answers given to it.
 */
public class ReplayQAMsg {
    private ReplayQuestionMsg questionMsg;
    private final List<JSONObject> answers = new ArrayList<JSONObject>();

    public void setQuestionMsg(JSONObject question) {
        questionMsg = new ReplayQuestionMsg(question);
    }

    public ReplayQuestionMsg getReplayQuestionMsg() {
        return questionMsg;
    }

    public void setAnswerMsg(JSONObject answer) {
        answers.add(answer);
    }
}
