package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * A practice (quiz) of the room, with the server's time when it was fetched and whether it is
 * still open (1). It goes to the SDK's listener; the SDK's users read its fields, nothing in this
 * program does.
 */
public class PracticeInfo {
    private final JSONObject data;
    private long serverTime;
    private int isExist;

    public PracticeInfo(JSONObject data) {
        this.data = data;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * 1 while the practice is open; 0 until set.
     */
    public void setIsExist(int isExist) {
        this.isExist = isExist;
    }
}
