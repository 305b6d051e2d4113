package com.bokecc.sdk.mobile.live.event;

/**
 * Posted on CCEventBus when the document's loading moves on; progress in percent (100: loaded).
 */
public class DocLoadEvent {
    /**
     * Final, so every subscriber reached by one post sees the same value.
     */
    public final int progress;

    public DocLoadEvent(int progress) {
        this.progress = progress;
    }
}
