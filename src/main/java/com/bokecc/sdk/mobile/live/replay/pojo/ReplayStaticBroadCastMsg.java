/*
 * Holds one broadcast record of a replay's broadcast file, filled by Gson through its field names;
 * ReplayBroadCastMsg.toReplayBroadCastMsgList turns a list of them into broadcast messages.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A broadcast record of a replay's meta data, as the broadcast files hold it.
 */
public class ReplayStaticBroadCastMsg {
    int time;
    String content;

    public int getTime() {
        return time;
    }

    /**
     * Throws JSONException if the text isn't an array or an element isn't an object; records keep
     * the file's order.
     */
    public static ArrayList<ReplayStaticBroadCastMsg> toReplayBroadCastMsg(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        ArrayList<ReplayStaticBroadCastMsg> list = new ArrayList<>();
        Gson gson = new Gson();
        for (int i = 0; i < array.length(); i++) {
            list.add(gson.fromJson(array.getJSONObject(i).toString(), ReplayStaticBroadCastMsg.class));
        }
        return list;
    }
}
