/*
 * Holds the two texts, filled either from a JSON record or through the setters.
 */
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * The title and description that a room gives its recordings.
 */
public class BaseRecordInfo {
    /**
     * These default to empty strings, so the no-argument form never returns null; a setter can
     * still store null.
     */
    private String title = "";
    private String description = "";

    public BaseRecordInfo() {
    }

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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
