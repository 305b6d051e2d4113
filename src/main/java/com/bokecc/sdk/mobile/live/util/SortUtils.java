/*
 * Sorts the objects of a JSON array by the string value under one key and returns the result as
 * JSON text. Elements that are not objects are logged and left out of the result.
 */
package com.bokecc.sdk.mobile.live.util;

import com.bokecc.sdk.mobile.live.logging.ELog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SortUtils {
    /**
     * json 数组排序
     *
     * @param array     待排序数组
     * @param key       排序的key
     * @param ascending 增序或降序
     */
    public static String jsonArraySort(final JSONArray array, final String key, final boolean ascending) {

        JSONArray sortedJsonArray = new JSONArray();
        List<JSONObject> jsonValues = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                jsonValues.add(array.getJSONObject(i));
            } catch (JSONException e) {
                ELog.e("SortUtils", "sort error");
            }
        }
        Collections.sort(jsonValues, new Comparator<JSONObject>() {

            @Override
            public int compare(JSONObject o1, JSONObject o2) {
                // If reading a value fails, the pair is compared using whatever was read before
                // the failure, and empty strings otherwise.
                String valA = "";
                String valB = "";

                try {
                    valA = o1.getString(key);
                    valB = o2.getString(key);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ELog.e("SortUtils", "sort error o1 = " + o1.toString() + "  o2 = " + o2.toString());
                }

                // Values compare as strings, so "10" orders before "9". Traced: with ascending
                // true, "a" against "b" gives a positive result, so the output is b, a. With
                // ascending false, -valB.compareTo(valA) gives a negative result, so the output is
                // a, b.
                if (ascending) {
                    return -valA.compareTo(valB);
                } else {
                    return -valB.compareTo(valA);
                }
            }
        });

        for (int i = 0; i < jsonValues.size(); i++) {
            sortedJsonArray.put(jsonValues.get(i));
        }
        return sortedJsonArray.toString();
    }
}
