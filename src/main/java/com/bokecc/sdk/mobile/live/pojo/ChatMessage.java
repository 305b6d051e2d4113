package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * A chat message from a room's history: when it was sent ("time", seconds into the broadcast) and when it
 * was received; or one that the room's socket sends (sender, text, public or not).
 */
public class ChatMessage {
    private int time;
    private int receiveTime;
    private String content;
    private String userId;
    private String userName;
    private boolean isPublic;

    public ChatMessage() {
    }

    /** A message from the room's socket: "userid", "username", "msg", "time". */
    public ChatMessage(JSONObject data, boolean isPublic) {
        // The socket's keys differ from the history's: "msg" here, "content" in setHistoryChat.
        userId = data.optString("userid");
        userName = data.optString("username");
        content = data.optString("msg");
        time = data.optInt("time");
        // A socket message has no separate receive time, so it takes the send time.
        receiveTime = time;
        this.isPublic = isPublic;
    }

    /**
     * Fills only time and text. Sender and isPublic keep earlier values: null and false on a new
     * object.
     */
    public void setHistoryChat(JSONObject data) {
        time = data.optInt("time");
        // Falls back to the send time, as for a socket message.
        receiveTime = data.optInt("receiveTime", time);
        content = data.optString("content");
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getMessage() {
        return content;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public int getTime() {
        return time;
    }

    public int getReceiveTime() {
        return receiveTime;
    }

    @Override
    public String toString() {
        return "ChatMessage{time=" + time + ", content=" + content + "}";
    }
}
