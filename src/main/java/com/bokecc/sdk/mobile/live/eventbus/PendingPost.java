package com.bokecc.sdk.mobile.live.eventbus;

/**
 * One event waiting in a PendingPostQueue; the queue links them through next.
 */
final class PendingPost {
    /**
     * null marks the last post in the chain.
     */
    PendingPost next;
}
