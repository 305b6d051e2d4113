package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

/**
 * The animation step that a document page stands at, from a room's history. The SDK's document
 * view reads it; nothing in this program does.
 */
public class ReplayStaticPageAnimation {
    private JSONObject data;

    public ReplayStaticPageAnimation() {
    }

    public ReplayStaticPageAnimation(JSONObject animation) {
        data = animation;
    }
}
