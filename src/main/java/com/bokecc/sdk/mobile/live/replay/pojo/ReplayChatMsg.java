package com.bokecc.sdk.mobile.live.replay.pojo;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * A chat message of a replay, at "time" seconds into the recording. An instance made without
 * data is the order of the replay's chat: by time, then by the message's id, so only a message
 * listed twice counts once.
 */
public class ReplayChatMsg implements Comparator<ReplayChatMsg>, Comparable<ReplayChatMsg> {
    private int time;
    /**
     * Starts as empty text so an instance without data compares without a null id.
     */
    private String id = "";
    private String userName;
    private String content;

    public ReplayChatMsg() {
    }

    public ReplayChatMsg(JSONObject chat) {
        time = chat.optInt("time");
        // The id comes from "chatId"; a missing one reads as empty text, never null.
        id = chat.optString("chatId");
        userName = chat.optString("userName");
        content = chat.optString("content");
    }

    public int getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int compare(ReplayChatMsg lhs, ReplayChatMsg rhs) {
        if (lhs.time != rhs.time) {
            // Compared, not subtracted, so times far apart cannot overflow the result.
            return lhs.time < rhs.time ? -1 : 1;
        }
        return lhs.id.compareTo(rhs.id);
    }

    @Override
    public int compareTo(ReplayChatMsg other) {
        return compare(this, other);
    }

    public static List<ReplayChatMsg> toReplayChatMsgList(List<ReplayStaticChatMsg> list) {
        List<ReplayChatMsg> chats = new ArrayList<>();
        Gson gson = new Gson();
        for (ReplayStaticChatMsg msg : list) {
            try {
                // Through Gson and back, so Gson's names for the record's fields must match the
                // keys read above.
                chats.add(new ReplayChatMsg(new JSONObject(gson.toJson(msg))));
            } catch (Exception e) {
                // a record that isn't an object is skipped
            }
        }
        return chats;
    }
}
