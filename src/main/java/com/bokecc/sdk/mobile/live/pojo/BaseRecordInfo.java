package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * The title and description that a room gives its recordings.
 */
public class BaseRecordInfo {
    private final String title;
    private final String description;

    public BaseRecordInfo(JSONObject record) {
        title = record.optString("title");
        description = record.optString("description");
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
