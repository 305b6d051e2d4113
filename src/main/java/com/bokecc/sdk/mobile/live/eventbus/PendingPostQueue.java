/*
 * A thread-safe FIFO queue of PendingPost items, linked through each item's next field from head
 * to tail. enqueue appends and wakes waiting threads; poll removes the head, or returns null when
 * empty. The timed poll waits once for an enqueue before polling.
 */
package com.bokecc.sdk.mobile.live.eventbus;

public final class PendingPostQueue {
    private PendingPost head;
    private PendingPost tail;

    PendingPostQueue() {
    }

    synchronized void enqueue(PendingPost pendingPost) {
        if (pendingPost == null) {
            throw new NullPointerException("null cannot be enqueued");
        } else {
            // A non-null tail means the queue is non-empty, so the new item is linked after it.
            if (this.tail != null) {
                this.tail.next = pendingPost;
                this.tail = pendingPost;
            } else if (this.head == null) {
                this.tail = pendingPost;
                this.head = pendingPost;
            } else {
                // A head without a tail breaks the rule that both are null or both are set.
                throw new IllegalStateException("Head present, but no tail");
            }

            // Wakes threads blocked in poll(int) so they can take the new item.
            this.notifyAll();
        }
    }

    synchronized PendingPost poll() {
        PendingPost pendingPost = this.head;
        if (this.head != null) {
            this.head = this.head.next;
            // Clearing tail when the last item leaves lets the next enqueue treat the queue as
            // empty.
            if (this.head == null) {
                this.tail = null;
            }
        }

        return pendingPost;
    }

    synchronized PendingPost poll(int maxMillisToWait) throws InterruptedException {
        // Waits only once, up to maxMillisToWait; a timeout or early wake-up with the queue still
        // empty returns null. With 0, Object.wait blocks until notified.
        if (this.head == null) {
            this.wait((long) maxMillisToWait);
        }

        return this.poll();
    }
}
