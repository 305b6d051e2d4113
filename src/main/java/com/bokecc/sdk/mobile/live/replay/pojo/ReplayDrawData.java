package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

/**
 * One stroke or shape that a replay draws on its document, as the replay service lists it. The SDK's
 * document view reads it; nothing in this program does.
 */
public class ReplayDrawData {
    private final JSONObject data;

    public ReplayDrawData(JSONObject data) {
        this.data = data;
    }
}
