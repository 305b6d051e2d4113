// Stand-in for the live core's JSON helper (gson): parses texts and trees into models and back.
package com.baijiayun.livecore.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class LPJsonUtils {
    private static final Gson gson = new Gson();

    public static JsonObject toJsonObject(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    public static JsonObject toJsonObject(Object model) {
        return gson.toJsonTree(model).getAsJsonObject();
    }

    public static <T> T parseString(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static <T> T parseJsonObject(JsonObject json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static String toString(Object model) {
        return gson.toJson(model);
    }
}
