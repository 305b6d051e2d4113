package com.vivo.unionsdk.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Flags a call that repeats the same key within one second of the last one let through.
 */
public class DoubleCallInterceptor {
    private static final long WINDOW_MS = 1000L;
    /**
     * One entry per distinct key is kept for the life of the process.
     */
    private static final Map<String, Long> lastCalls = new HashMap<>();

    public static synchronized boolean intercept(String key) {
        // elapsedRealtime is unaffected by changes to the wall clock.
        long now = SystemClock.elapsedRealtime();
        Long last = lastCalls.get(key);
        // Only a call that is let through updates the time. Example: calls at 0, 600 and 1100 ms;
        // the call at 600 is flagged, and the one at 1100 passes because 1100 ≥ 1000.
        if (last != null && now - last < WINDOW_MS) {
            return true;
        }
        lastCalls.put(key, now);
        return false;
    }
}
