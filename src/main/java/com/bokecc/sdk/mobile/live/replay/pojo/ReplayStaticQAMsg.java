package com.bokecc.sdk.mobile.live.replay.pojo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A question record of a replay's meta data with the answers given to it, as the QA files hold it.
 */
public class ReplayStaticQAMsg {
    String encryptId;
    int time;
    String userId;
    String userName;
    String content;
    /**
     * Gson leaves this null when the record has no "answers" key.
     */
    List<JsonObject> answers;

    public int getTime() {
        return time;
    }

    public List<JsonObject> getAnswers() {
        // When answers is null, each call makes a new empty list, so anything added to it is not
        // kept.
        return answers == null ? new ArrayList<JsonObject>() : answers;
    }

    /**
     * Input that isn't an array, or an element that isn't an object, throws, and no list comes
     * back.
     */
    public static List<ReplayStaticQAMsg> toReplayQAMsg(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        List<ReplayStaticQAMsg> list = new ArrayList<>();
        Gson gson = new Gson();
        for (int i = 0; i < array.length(); i++) {
            list.add(gson.fromJson(array.getJSONObject(i).toString(), ReplayStaticQAMsg.class));
        }
        return list;
    }
}
