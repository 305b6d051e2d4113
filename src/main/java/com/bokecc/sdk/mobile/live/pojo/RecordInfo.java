/*
 * Holds a recording's title and description, filled by the two-argument constructor, from a
 * JSONObject, key by key through parse, or through the setters; toString prints both for logging.
 */
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 录制信息类
 */
public class RecordInfo {
    /**
     * 录制信息描述
     */
    private String description;

    /**
     * 录制信息标题
     */
    private String title;

    public RecordInfo() {
    }

    /**
     * 构造实例
     *
     * @param description 描述
     * @param title       标题
     */
    public RecordInfo(String description, String title) {
        this.description = description;
        this.title = title;
    }

    public RecordInfo(JSONObject jsonObject) {
        // A null object or a missing key leaves the field null rather than empty, so callers must
        // handle null from the getters.
        if (jsonObject != null) {
            if (jsonObject.has("description")) {
                description = jsonObject.optString("description");
            }
            if (jsonObject.has("title")) {
                title = jsonObject.optString("title");
            }
        }
    }

    /**
     * 获取录制信息描述
     */
    public String getDescription() {
        return description;
    }

    /**
     * 获取录制信息标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * Only the keys description and title are used and any other key is ignored; String.valueOf
     * turns a null value into the text null, and nothing here actually throws JSONException.
     */
    public void parse(String key, Object value) throws JSONException {
        switch (key) {
            case "description":
                description = String.valueOf(value);
                break;
            case "title":
                title = String.valueOf(value);
                break;
        }
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "RecordInfo{" +
                "description='" + description + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
