package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A private chat message between a viewer and a teacher: who sent it (id, name, role), to whom,
 * the text and when. Received ones are read from the socket's JSON, sent ones are written to it
 * under the same keys.
 */
public class PrivateChatInfo {
    private String fromUserId;
    private String fromUserName;
    private String fromUserRole;
    private String toUserId;
    private String msg;
    private String time;

    public PrivateChatInfo() {
    }

    /**
     * Keys missing from the socket's JSON become empty strings, not null.
     */
    public PrivateChatInfo(JSONObject data) {
        fromUserId = data.optString("fromuserid");
        fromUserName = data.optString("fromusername");
        fromUserRole = data.optString("fromuserrole");
        toUserId = data.optString("touserid");
        msg = data.optString("msg");
        time = data.optString("time");
    }

    public PrivateChatInfo setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
        return this;
    }

    public PrivateChatInfo setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
        return this;
    }

    public PrivateChatInfo setFromUserRole(String fromUserRole) {
        this.fromUserRole = fromUserRole;
        return this;
    }

    public PrivateChatInfo setToUserId(String toUserId) {
        this.toUserId = toUserId;
        return this;
    }

    public PrivateChatInfo setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public PrivateChatInfo setTime(String time) {
        this.time = time;
        return this;
    }

    /**
     * Writes the same keys the JSON constructor reads, so a sent message can be read back the way
     * a received one is.
     */
    public String getPrivateChatJsonStr() {
        JSONObject json = new JSONObject();
        try {
            // A field never set is null, and put with a null value leaves that key out of the
            // text.
            json.put("fromuserid", fromUserId);
            json.put("fromusername", fromUserName);
            json.put("fromuserrole", fromUserRole);
            json.put("touserid", toUserId);
            json.put("msg", msg);
            json.put("time", time);
        } catch (JSONException e) {
            // the keys are fixed and the values strings: put does not fail
        }
        return json.toString();
    }

    @Override
    public String toString() {
        // Names, role and time are left out of this text.
        return "PrivateChatInfo{from=" + fromUserId + ", to=" + toUserId + ", msg=" + msg + "}";
    }
}
