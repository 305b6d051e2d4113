package com.bokecc.sdk.mobile.live.replay.pojo;

import com.bokecc.sdk.mobile.live.replay.page.PageInfoFilter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A document page of a replay, as the replay's static page list gives it: the document (docId,
 * else encryptDocId), the page number, its image url, its time (ms into the replay; serverTime
 * orders pages of the same time) and how many draw files it has (drawShardCount).
 */
public class ReplayStaticPageInfo {
    /**
     * Every getter reads this object on each call, so a setUrl is seen by every later read of it.
     */
    private final JSONObject data;

    public ReplayStaticPageInfo(JSONObject data) {
        this.data = data;
    }

    public int getTime() {
        return data.optInt("time");
    }

    public long getServerTime() {
        return data.optLong("serverTime");
    }

    public String getDocId() {
        // docId wins whenever the key is present, even if empty. encryptDocId is read only when
        // docId is absent.
        return data.has("docId") ? data.optString("docId") : data.optString("encryptDocId");
    }

    public int getPageNum() {
        return data.optInt("pageNum");
    }

    public int getDrawShardCount() {
        return data.optInt("drawShardCount");
    }

    public String getUrl() {
        return data.optString("url");
    }

    public void setUrl(String url) {
        try {
            // This changes the same object that toReplayPageInfoList hands to ReplayPageInfo.
            data.put("url", url);
        } catch (JSONException e) {
            // a null url leaves it as it was
        }
    }

    @Override
    public String toString() {
        return data.toString();
    }

    public static List<ReplayStaticPageInfo> toList(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        List<ReplayStaticPageInfo> pages = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            pages.add(new ReplayStaticPageInfo(array.getJSONObject(i)));
        }
        return pages;
    }

    /**
     * The pages the filter accepts (all of them without one), in the list's order.
     */
    public static ArrayList<ReplayPageInfo> toReplayPageInfoList(List<ReplayStaticPageInfo> pages, PageInfoFilter filter) {
        ArrayList<ReplayPageInfo> list = new ArrayList<>();
        // A null list gives an empty list rather than throwing. A null filter accepts every page.
        if (pages == null) {
            return list;
        }
        for (ReplayStaticPageInfo page : pages) {
            if (filter == null || filter.accept(page)) {
                // The page's own JSONObject is passed on, not a new one.
                list.add(new ReplayPageInfo(page.data));
            }
        }
        return list;
    }
}
