package com.bokecc.sdk.mobile.live.replay.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * The draw files kept on disk for one page of a replay's document.
 */
public class ReplayCacheDrawData {
    public String docId;
    public int pageNum;
    /**
     * Starts as an empty list rather than null.
     */
    public List<String> filePaths = new ArrayList<>();
}
