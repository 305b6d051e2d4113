package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

/**
 * An animation step of a document page among what a replay draws, at "time" seconds into the
 * recording.
 */
public class ReplayPageAnimation implements ReplayDrawInterface {
    private final int time;
    private final JSONObject data;

    public ReplayPageAnimation(JSONObject animation) {
        time = animation.optInt("time");
        // The whole step is kept; only its time is read, 0 when missing.
        data = animation;
    }

    @Override
    public int getTime() {
        return time;
    }
}
