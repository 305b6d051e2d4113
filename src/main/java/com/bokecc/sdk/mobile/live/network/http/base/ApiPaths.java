package com.bokecc.sdk.mobile.live.network.http.base;

/**
 * Paths of the room service's API, after its host.
 */
public class ApiPaths {
    /**
     * Each path begins with a slash; join it to a host without a trailing slash to avoid a double
     * one.
     */
    public static final String LIVE_PLAY_STATUS = "/api/live/play/status";
    public static final String LIVE_PLAY_URL = "/api/live/play/url";
    public static final String LOTTERY_ACTION = "/api/lottery/action";
    public static final String LOTTERY_COMMIT = "/api/lottery/commit";
    public static final String LOTTERY_WIN = "/api/lottery/win";
}
