package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * The winners of a lottery, as the room service answers them. It goes to the request's callback; the SDK's users read its fields, nothing in this
 * program does.
 */
public class LotteryWinInfo {
    private final JSONObject data;

    /**
     * Holds the answer itself, not a copy; nothing is read from it here.
     */
    public LotteryWinInfo(JSONObject data) {
        this.data = data;
    }
}
