package com.bokecc.sdk.mobile.live.replay.pojo;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A broadcast (notice to all viewers) of a replay, at "time" seconds into the recording.
 */
public class ReplayBroadCastMsg {
    private final int time;
    private final String content;

    public ReplayBroadCastMsg(JSONObject broadcast) {
        // Missing members read as 0 and empty text.
        time = broadcast.optInt("time");
        content = broadcast.optString("content");
    }

    public int getTime() {
        return time;
    }

    public static ArrayList<ReplayBroadCastMsg> toReplayBroadCastMsgList(List<ReplayStaticBroadCastMsg> list) {
        ArrayList<ReplayBroadCastMsg> broadcasts = new ArrayList<>();
        // Each record goes to JSON and back, so Gson's names for its fields must be "time" and
        // "content".
        Gson gson = new Gson();
        for (ReplayStaticBroadCastMsg msg : list) {
            try {
                broadcasts.add(new ReplayBroadCastMsg(new JSONObject(gson.toJson(msg))));
            } catch (Exception e) {
                // a record that isn't an object is skipped
            }
        }
        return broadcasts;
    }
}
