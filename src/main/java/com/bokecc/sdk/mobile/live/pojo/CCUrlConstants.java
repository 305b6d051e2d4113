package com.bokecc.sdk.mobile.live.pojo;

import java.util.ArrayList;

/**
 * Backup hosts of the play-address services, tried in turn on retries. None is configured: the
 * requests then use their default address.
 */
public class CCUrlConstants {
    /**
     * The getters return these lists themselves, so hosts added through a getter are kept here.
     */
    private final ArrayList<String> livePlayUrlHostList = new ArrayList<String>();
    private final ArrayList<String> replayPlayUrlHostList = new ArrayList<String>();

    public ArrayList<String> getLivePlayUrlHostList() {
        return livePlayUrlHostList;
    }

    public ArrayList<String> getReplayPlayUrlHostList() {
        return replayPlayUrlHostList;
    }
}
