package com.bokecc.sdk.mobile.live.util;

/**
 * Thread helpers of the SDK.
 */
public class ThreadUtils {
    /**
     * Remembers the thread of its first check; a later check from another thread throws.
     */
    public static class ThreadChecker {
        private Thread thread;

        public synchronized void checkIsOnValidThread() {
            if (thread == null) {
                thread = Thread.currentThread();
            }
            if (thread != Thread.currentThread()) {
                throw new IllegalStateException("Wrong thread");
            }
        }
    }
}
