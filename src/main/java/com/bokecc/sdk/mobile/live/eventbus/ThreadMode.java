package com.bokecc.sdk.mobile.live.eventbus;

/**
 * The thread a subscriber method runs on: the posting thread, or the main thread.
 */
public enum ThreadMode {
    POSTING,
    /**
     * Queued when posted off the main thread, run directly when posted on it.
     */
    MAIN
}
