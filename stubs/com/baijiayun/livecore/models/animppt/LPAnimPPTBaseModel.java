// Stand-in for the live core's message to a page's script bridge: a name and its data.
package com.baijiayun.livecore.models.animppt;

import com.google.gson.JsonObject;

public class LPAnimPPTBaseModel {
    public String name;
    public JsonObject data;
}
