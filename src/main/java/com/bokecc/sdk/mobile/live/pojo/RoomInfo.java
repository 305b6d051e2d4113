package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * The room of a live or replay login, from the "room" part of the login answer: its ids,
 * whether the marquee is on (openMarquee 1), and the recording's title and description.
 */
public class RoomInfo {
    private String id;
    private String encryptId;
    private int openMarquee;
    private BaseRecordInfo baseRecordInfo;
    private RecordInfo recordInfo;
    private String privateChat = "0";
    private int isBan;

    public RoomInfo() {
    }

    public RoomInfo(JSONObject room) {
        id = room.optString("id");
        encryptId = room.optString("encryptId");
        openMarquee = room.optInt("openMarquee");
        privateChat = room.optString("privateChat");
        isBan = room.optInt("isBan");
        JSONObject record = room.optJSONObject("baseRecordInfo");
        if (record != null) {
            baseRecordInfo = new BaseRecordInfo(record);
        }
    }

    public String getId() {
        return id;
    }

    public String getEncryptId() {
        return encryptId;
    }

    public int getOpenMarquee() {
        return openMarquee;
    }

    public BaseRecordInfo getBaseRecordInfo() {
        return baseRecordInfo;
    }

    /** "1" when the room allows private chat. */
    public String getPrivateChat() {
        return privateChat;
    }

    public int getIsBan() {
        return isBan;
    }

    /** 1 while the teacher's stream is banned, 0 after it is unbanned. */
    public void setIsBan(int isBan) {
        this.isBan = isBan;
    }

    public void setReCordInfo(RecordInfo recordInfo) {
        this.recordInfo = recordInfo;
    }
}
