package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The document page that a room shows, from its history (isPage tells a change of page from one
 * within the page), with the answer's text as it came. The SDK's document view reads it; nothing
 * in this program does.
 */
public class PageInfo {
    private JSONObject data;
    private boolean isPage;
    private String jsonString;
    private int pageIndex;
    private String pageUrl;
    private String docId;
    private boolean needSetUrl;

    public PageInfo() {
    }

    /** A page change the room's socket sends, as JSON text; needSetUrl: the viewer loads the page's address. */
    public PageInfo(String body, boolean needSetUrl) throws JSONException {
        // Throws JSONException for text that isn't a JSON object, before any field is set.
        this.data = new JSONObject(body);
        // A change from the socket always counts as a change of page.
        this.isPage = true;
        this.needSetUrl = needSetUrl;
    }

    /**
     * needSetUrl is left as it was: false on a new object.
     */
    public void setHistoryPageInfo(JSONObject pageChange, boolean isPage) {
        this.data = pageChange;
        this.isPage = isPage;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    /**
     * pageIndex, pageUrl and docId come only from their setters; neither way of filling data sets
     * them.
     */
    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }
}
