package com.bokecc.sdk.mobile.live.replay.data;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The replay's draws kept per page number, each page in time order, and the page changes seen.
 * Readers get a copy of a page's draws, so removing the drawn ones leaves the cache whole.
 */
public class DrawCache {
    private final Map<Integer, List<ReplayDrawData>> drawsByPage = new HashMap<>();
    private final List<ReplayDrawData> pageChanges = new ArrayList<>();

    public synchronized void clear() {
        drawsByPage.clear();
        pageChanges.clear();
    }

    public synchronized void addPageChange(ReplayDrawData pageChange) {
        pageChanges.add(pageChange);
    }

    /**
     * With sort, the draw goes before the first later draw of its page; else to the page's end.
     */
    public synchronized void addDraw(ReplayDrawData draw, boolean sort) {
        List<ReplayDrawData> page = page(draw.getPageNum());
        int i = page.size();
        if (sort) {
            // Only strictly later draws are passed, so equal times keep arrival order: for times
            // 1,3,5 a new 3 goes in at index 2.
            while (i > 0 && page.get(i - 1).getTime() > draw.getTime()) {
                i--;
            }
        }
        page.add(i, draw);
    }

    /**
     * Appends without sorting; a page stays in time order only if its draws come in order.
     */
    public void appendDraw(ReplayDrawData draw) {
        addDraw(draw, false);
    }

    public synchronized List<ReplayDrawData> getDraws(int pageNum) {
        List<ReplayDrawData> page = drawsByPage.get(pageNum);
        // An unknown page gives a new empty list and adds no page to the map.
        return page == null ? new ArrayList<ReplayDrawData>() : new ArrayList<>(page);
    }

    public List<ReplayDrawData> loadDraws(int pageNum) {
        return getDraws(pageNum);
    }

    /**
     * Creates a page's list on first use; its only caller holds the lock.
     */
    private List<ReplayDrawData> page(int pageNum) {
        List<ReplayDrawData> page = drawsByPage.get(pageNum);
        if (page == null) {
            page = new ArrayList<>();
            drawsByPage.put(pageNum, page);
        }
        return page;
    }
}
