package com.bokecc.sdk.mobile.live.replay.pojo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One stroke or shape that a replay draws on its document, as the replay service lists it: its id,
 * its time (ms into the replay), the page it is drawn on and its drawing data (JSON text; type 8
 * marks a page change).
 */
public class ReplayDrawData {
    public int time;
    private String id;
    private String data;
    private int pageNum;
    private String drawData;

    public ReplayDrawData(JSONObject data) {
        this.id = data.optString("id");
        this.time = data.optInt("time");
        this.data = data.optString("data");
        this.pageNum = data.optInt("pageNum");
        this.drawData = data.optString("drawData");
    }

    public String getId() {
        return id;
    }

    public int getTime() {
        return time;
    }

    /**
     * The drawing data, as the text it was read as.
     */
    public Object getData() {
        return data;
    }

    public int getPageNum() {
        return pageNum;
    }

    public String getDrawData() {
        return drawData;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            // Fields come only from optString, so none is null and every key is written.
            json.put("id", id).put("time", time).put("data", data).put("pageNum", pageNum).put("drawData", drawData);
        } catch (Exception e) {
            // A failed put gives empty text rather than an exception.
            return "";
        }
        return json.toString();
    }

    /**
     * The draws of a replay's global draw file, in the file's order.
     */
    public static List<ReplayDrawData> toGlobalList(String json) throws JSONException {
        return toDrawList(json);
    }

    /**
     * The draws of one of a page's draw files, in the file's order.
     */
    public static List<ReplayDrawData> toDrawList(String json) throws JSONException {
        // One element that is not an object throws and loses the whole list; an empty array gives
        // an empty list.
        JSONArray array = new JSONArray(json);
        List<ReplayDrawData> draws = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            draws.add(new ReplayDrawData(array.getJSONObject(i)));
        }
        return draws;
    }
}
