package com.bokecc.sdk.mobile.live.replay.pojo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The animation step that a document page stands at, from a room's history or a replay's
 * animation list: its document (docId, else encryptDocId), page and time.
 */
public class ReplayStaticPageAnimation {
    /**
     * The no-argument form starts from an empty object, so time and page read 0.
     */
    private JSONObject data = new JSONObject();

    public ReplayStaticPageAnimation() {
    }

    public ReplayStaticPageAnimation(JSONObject animation) {
        data = animation;
    }

    public int getTime() {
        return data.optInt("time");
    }

    public String getDocId() {
        // docId wins whenever the key is present, even if its value is empty. encryptDocId is read
        // only when docId is absent.
        return data.has("docId") ? data.optString("docId") : data.optString("encryptDocId");
    }

    public int getPageNum() {
        return data.optInt("pageNum");
    }

    @Override
    public String toString() {
        return data.toString();
    }

    /**
     * Input that isn't an array, or any element that isn't an object, throws, and no list is
     * returned.
     */
    public static List<ReplayStaticPageAnimation> toList(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        List<ReplayStaticPageAnimation> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(new ReplayStaticPageAnimation(array.getJSONObject(i)));
        }
        return list;
    }
}
