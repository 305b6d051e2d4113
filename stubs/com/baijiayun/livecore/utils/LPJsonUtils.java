// Stand-in for the live core's JSON helper: parses a text into a gson JsonObject.
package com.baijiayun.livecore.utils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class LPJsonUtils {

    public static JsonObject toJsonObject(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }
}
