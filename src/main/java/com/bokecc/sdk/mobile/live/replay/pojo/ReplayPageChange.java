package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

/**
 * A page change among what a replay draws, at "time" seconds into the recording; isPage tells a
 * change of page from one within the page.
 */
public class ReplayPageChange implements ReplayDrawInterface {
    private final int time;
    private final boolean isPage;
    private final JSONObject data;

    public ReplayPageChange(JSONObject pageChange, boolean isPage) {
        time = pageChange.optInt("time");
        this.isPage = isPage;
        data = pageChange;
    }

    @Override
    public int getTime() {
        return time;
    }

    public int getPageNum() {
        // Read from the kept JSON on each call: 0 or empty text when a member is missing.
        return data.optInt("pageNum");
    }

    public String getUrl() {
        return data.optString("url");
    }

    public String getEncryptDocId() {
        return data.optString("encryptDocId");
    }

    @Override
    public String toString() {
        // Gives back the JSON the change was made from.
        return data.toString();
    }
}
