/*
 * Parses a replay marker list from a JSON object's "points" array into ReplayDot items, each
 * holding a time and a description. getDots and toString first call PatchProxy.proxy, and when its
 * result is marked isSupported they return that result instead of running their own body.
 */
package com.bokecc.sdk.mobile.live.data;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDot;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @descripe 回放打点列表
 */
public class ReplayDotList {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<ReplayDot> dots;

    /**
     * A null object leaves dots null. A missing "points", or an item without an int "time" or a
     * string "desc", throws JSONException and aborts the whole parse.
     */
    public ReplayDotList(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null){
            return;
        }
        dots = new ArrayList<>();
        JSONArray pointArray = jsonObject.getJSONArray("points");
        // Keeps array order: points [{time:30,desc:"a"},{time:90,desc:"b"}] give two dots, 30 then
        // 90.
        for (int i = 0; i < pointArray.length(); i++) {
            ReplayDot cCReplayDot = new ReplayDot();
            JSONObject pointObject = pointArray.getJSONObject(i);
            int time = pointObject.getInt("time");
            String desc = pointObject.getString("desc");
            cCReplayDot.setTime(time);
            cCReplayDot.setDesc(desc);
            dots.add(cCReplayDot);
        }
    }

    @SuppressWarnings("unchecked")
    public List<ReplayDot> getDots() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 265, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List<ReplayDot>) result.result;
        }
        // Returns the stored list itself, so caller edits persist. When dots is null, a fresh
        // empty list is returned each call and is not kept.
        return dots == null ? new ArrayList<>() : dots;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 266, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Prints the list via its own toString, showing "null" when dots was never created.
        return "CCReplayDotListData{" +
                "list=" + dots +
                '}';
    }
}
