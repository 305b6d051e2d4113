package com.bokecc.sdk.mobile.live.replay.pojo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONObject;

/**
 * A question of a replay with the public answers given to it. An instance made without data is
 * the order of the replay's questions: by time, then by the question's id.
 */
public class ReplayQAMsg implements Comparator<ReplayQAMsg> {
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

    /**
     * Two questions with equal time and equal id compare as 0, so a TreeSet using this order keeps
     * only the first of them.
     */
    @Override
    public int compare(ReplayQAMsg lhs, ReplayQAMsg rhs) {
        int lhsTime = lhs.questionMsg.getTime();
        int rhsTime = rhs.questionMsg.getTime();
        if (lhsTime != rhsTime) {
            return lhsTime < rhsTime ? -1 : 1;
        }
        // getQuestionId comes from optString and is never null, so this compareTo doesn't meet
        // null.
        return lhs.questionMsg.getQuestionId().compareTo(rhs.questionMsg.getQuestionId());
    }

    /**
     * The set keeps the comparator's order, not the list's, and it drops a second question with
     * the same time and id.
     */
    public static TreeSet<ReplayQAMsg> toReplayQAMsgList(List<ReplayStaticQAMsg> list) {
        TreeSet<ReplayQAMsg> qas = new TreeSet<>(new ReplayQAMsg());
        Gson gson = new Gson();
        for (ReplayStaticQAMsg msg : list) {
            try {
                ReplayQAMsg qa = new ReplayQAMsg();
                // The question's JSON is Gson's rendering of the record, so "encryptId" and "time"
                // are the record's own fields.
                qa.setQuestionMsg(new JSONObject(gson.toJson(msg)));
                for (JsonObject answer : msg.getAnswers()) {
                    // If one answer fails to parse, the whole question is skipped, not only that
                    // answer.
                    qa.setAnswerMsg(new JSONObject(answer.toString()));
                }
                qas.add(qa);
            } catch (Exception e) {
                // a record that isn't an object is skipped
            }
        }
        return qas;
    }
}
