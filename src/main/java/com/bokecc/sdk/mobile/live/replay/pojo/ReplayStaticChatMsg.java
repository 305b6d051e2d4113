package com.bokecc.sdk.mobile.live.replay.pojo;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A chat record of a replay's meta data, as the chat files hold it.
 */
public class ReplayStaticChatMsg {
    String chatId;
    int time;
    String userId;
    String userName;
    String content;

    public int getTime() {
        return time;
    }

    /**
     * The records of a chat file, in the file's order.
     */
    public static List<ReplayStaticChatMsg> toReplayChatMsgTreeSet(String json) throws JSONException {
        // Input that isn't an array, or an element that isn't an object, throws and no list comes
        // back. Fields whose key is absent stay 0 or null.
        JSONArray array = new JSONArray(json);
        List<ReplayStaticChatMsg> list = new ArrayList<>();
        Gson gson = new Gson();
        for (int i = 0; i < array.length(); i++) {
            list.add(gson.fromJson(array.getJSONObject(i).toString(), ReplayStaticChatMsg.class));
        }
        return list;
    }
}
