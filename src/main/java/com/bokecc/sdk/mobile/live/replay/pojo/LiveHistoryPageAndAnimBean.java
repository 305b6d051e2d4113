package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

/**
 * The document pages and animations shown so far in a live room. It goes to the request's callback; the SDK's users read its fields, nothing in this
 * program does.
 */
public class LiveHistoryPageAndAnimBean {
    /**
     * The pages and animations as received, kept whole and unread here.
     */
    private final JSONObject data;

    public LiveHistoryPageAndAnimBean(JSONObject data) {
        this.data = data;
    }
}
