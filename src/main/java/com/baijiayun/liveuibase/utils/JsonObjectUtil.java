package com.baijiayun.liveuibase.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Reads values out of a JSON message without failing on a missing key.
 */
public class JsonObjectUtil {

    /**
     * The value of the key as a string, or null when the object, the key or its value is missing
     * or the value is no primitive.
     */
    public static String getAsString(JsonObject jsonObject, String key) {
        if (jsonObject == null) {
            return null;
        }
        JsonElement element = jsonObject.get(key);
        // JSON null, objects and arrays count as missing. A number or boolean comes back as its
        // text, such as "3".
        if (element == null || !element.isJsonPrimitive()) {
            return null;
        }
        return element.getAsString();
    }
}
