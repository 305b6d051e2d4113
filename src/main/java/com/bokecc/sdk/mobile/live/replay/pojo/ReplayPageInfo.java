package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

/**
 * A document page that a replay turns to, at "time" seconds into the recording.
 */
public class ReplayPageInfo {
    private final int time;
    private final String docId;
    private final int pageNum;
    private final String url;

    public ReplayPageInfo(JSONObject pageChange) {
        // Missing members read as 0 or empty text, never null.
        time = pageChange.optInt("time");
        docId = pageChange.optString("docId");
        pageNum = pageChange.optInt("pageNum");
        url = pageChange.optString("url");
    }

    public int getTime() {
        return time;
    }
}
