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
    /**
     * name and documentDisplayMode are read only by parse; a login answer leaves these defaults.
     */
    private String name = "";
    private int documentDisplayMode = 1;
    private String privateChat = "0";
    private int isBan;

    public RoomInfo() {
    }

    public RoomInfo(JSONObject room) {
        id = room.optString("id");
        encryptId = room.optString("encryptId");
        openMarquee = room.optInt("openMarquee");
        // A room without privateChat reads "0", private chat off.
        privateChat = room.optString("privateChat", "0");
        isBan = room.optInt("isBan");
        // baseRecordInfo stays null when the answer has no such object.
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

    /**
     * recordInfo is set only here; no constructor fills it.
     */
    public void setReCordInfo(RecordInfo recordInfo) {
        this.recordInfo = recordInfo;
    }

    /**
     * Takes one member of a local replay's room.json: id, encryptId, name, openMarquee,
     * documentDisplayMode, baseRecordInfo (an object); others are ignored.
     */
    public void parse(String key, Object value) {
        // Every value is turned to text first, so numbers must print as integers: 1 parses, while
        // 1.0 prints "1.0" and fails.
        String text = String.valueOf(value);
        try {
            if ("id".equals(key)) {
                id = text;
            } else if ("encryptId".equals(key)) {
                encryptId = text;
            } else if ("name".equals(key)) {
                name = text;
            } else if ("openMarquee".equals(key)) {
                openMarquee = Integer.parseInt(text);
            } else if ("documentDisplayMode".equals(key)) {
                documentDisplayMode = Integer.parseInt(text);
            } else if ("baseRecordInfo".equals(key) && value instanceof JSONObject) {
                baseRecordInfo = new BaseRecordInfo((JSONObject) value);
            }
        } catch (NumberFormatException e) {
            // a number that isn't one keeps the default
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBaseRecordInfo(BaseRecordInfo baseRecordInfo) {
        this.baseRecordInfo = baseRecordInfo;
    }

    public RecordInfo getRecordInfo() {
        return recordInfo;
    }

    public int getDocumentDisplayMode() {
        return documentDisplayMode;
    }

    public void setDocumentDisplayMode(int documentDisplayMode) {
        this.documentDisplayMode = documentDisplayMode;
    }
}
