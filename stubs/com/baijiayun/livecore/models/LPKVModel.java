// Stand-in for the live core's broadcast key-value pair (as the room server sends it).
package com.baijiayun.livecore.models;

import com.google.gson.JsonElement;

public class LPKVModel {
    public String key;
    public JsonElement value;
}
