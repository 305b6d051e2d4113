/*
 * Groups replay elements by kind into three lists: announcements, document page turns and
 * drawings. The constructor starts each list empty, setters swap in whole lists, and getters
 * return the stored list so callers can fill it in place.
 */
package com.bokecc.sdk.mobile.live.data;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawInterface;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;

import java.util.ArrayList;

/**
 * @descripe 回放元素集合
 */
public class ReplayElements {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 公告元素
     */
    private ArrayList<ReplayBroadCastMsg> broadcasts;

    /**
     * 文档翻页元素
     */
    private ArrayList<ReplayPageInfo> pages;
    /**
     * 涂鸦元素
     */
    private ArrayList<ReplayDrawInterface> draws;


    /**
     * All three lists start empty so the getters return non-null lists unless a setter later
     * stores null.
     */
    public ReplayElements() {
        broadcasts = new ArrayList<>();
        pages = new ArrayList<>();
        draws = new ArrayList<>();
    }

    public ArrayList<ReplayBroadCastMsg> getBroadcasts() {
        return broadcasts;
    }

    public ArrayList<ReplayPageInfo> getPages() {
        return pages;
    }

    public ArrayList<ReplayDrawInterface> getDraws() {
        return draws;
    }

    /**
     * Replaces the list reference; the previous list is no longer reachable through this object.
     */
    public void setBroadcasts(ArrayList<ReplayBroadCastMsg> broadcasts) {
        this.broadcasts = broadcasts;
    }

    public void setPages(ArrayList<ReplayPageInfo> pages) {
        this.pages = pages;
    }

    public void setDraws(ArrayList<ReplayDrawInterface> draws) {
        this.draws = draws;
    }
}
