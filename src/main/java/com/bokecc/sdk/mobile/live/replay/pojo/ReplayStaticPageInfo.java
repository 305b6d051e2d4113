package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

/**
 * A document page of a replay, as the replay's static page list gives it. The SDK's
 * document view reads it; nothing in this program does.
 */
public class ReplayStaticPageInfo {
    private final JSONObject data;

    public ReplayStaticPageInfo(JSONObject data) {
        this.data = data;
    }
}
