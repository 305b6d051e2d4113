package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * How the room's broadcast is published, from the "publishInfo" part of the login answer. It
 * goes to the login listener; the SDK's users read its fields, nothing in this program does.
 */
public class PublishInfo {
    /**
     * Null when made with the no-argument constructor.
     */
    private JSONObject data;

    public PublishInfo() {
    }

    /**
     * Stores the given object as is, null included.
     */
    public PublishInfo(JSONObject publishInfo) {
        data = publishInfo;
    }
}
