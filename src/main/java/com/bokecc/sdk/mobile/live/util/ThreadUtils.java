package com.bokecc.sdk.mobile.live.util;

import android.os.Looper;

/**
 * Thread helpers of the SDK.
 */
public class ThreadUtils {
    /**
     * Throws unless called on the main thread.
     */
    public static void checkIsOnMainThread() {
        // A thread without a looper gets null here, so it fails the check as well.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not on main thread");
        }
    }

    /**
     * Remembers the thread of its first check; a later check from another thread throws.
     */
    public static class ThreadChecker {
        private Thread thread;

        public synchronized void checkIsOnValidThread() {
            // The first caller's thread stays bound for the checker's whole life. Nothing resets
            // it.
            if (thread == null) {
                thread = Thread.currentThread();
            }
            if (thread != Thread.currentThread()) {
                throw new IllegalStateException("Wrong thread");
            }
        }
    }
}
