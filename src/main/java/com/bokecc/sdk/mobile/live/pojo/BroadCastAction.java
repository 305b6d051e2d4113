package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What is done to a broadcast (the broadcast_action event): the action and the broadcast's id.
 */
public class BroadCastAction {
    private final String action;
    private final String id;

    public BroadCastAction(JSONObject data) throws JSONException {
        // getString throws when "action" is missing, but the id is optional and reads as "".
        action = data.getString("action");
        JSONObject value = data.optJSONObject("value");
        // Taken from "value" when present, otherwise from the top level.
        id = value != null ? value.optString("id") : data.optString("id");
    }

    public String getAction() {
        return action;
    }

    public String getId() {
        return id;
    }
}
