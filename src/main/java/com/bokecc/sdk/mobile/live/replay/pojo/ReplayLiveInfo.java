package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

/**
 * The broadcast that a replay recorded, from the "live" part of the replay login answer. The
 * SDK's users read its fields, nothing in this program does.
 */
public class ReplayLiveInfo {
    /**
     * Null when made with the no-argument constructor; parse never sets it.
     */
    private JSONObject data;
    private String startTime = "";
    private String endTime = "";

    public ReplayLiveInfo() {
    }

    public ReplayLiveInfo(JSONObject live) {
        data = live;
        // Missing times read as empty text, matching the defaults above.
        startTime = live.optString("startTime");
        endTime = live.optString("endTime");
    }

    /**
     * Takes one member of a local replay's liveinfo.json (startTime, endTime); others are ignored.
     */
    public void parse(String key, Object value) {
        if ("startTime".equals(key)) {
            // Any value becomes text; a Java null becomes "null".
            startTime = String.valueOf(value);
        } else if ("endTime".equals(key)) {
            endTime = String.valueOf(value);
        }
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
