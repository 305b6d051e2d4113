package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * A document of the room, as the document service lists it, known by its "docId".
 */
public class RoomDocInfo {
    private final String docId;

    public RoomDocInfo(JSONObject data) {
        // A listing without "docId" yields an empty string, never null.
        docId = data.optString("docId");
    }

    public String getDocId() {
        return docId;
    }
}
