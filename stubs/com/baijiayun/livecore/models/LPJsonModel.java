// Stand-in for the live core's raw broadcast message (as the room server sends it): its JSON payload.
package com.baijiayun.livecore.models;

import com.google.gson.JsonObject;

public class LPJsonModel {
    public JsonObject data;
}
