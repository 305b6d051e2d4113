/*
 * Rate-limits actions per key. A key is accepted once, then rejected until its duration has passed
 * on the elapsed-realtime clock, which keeps counting during device sleep. Views are keyed by the
 * text of their hash code. A shared concurrent map records each key's expiry time. Once the map
 * holds 64 or more entries, each call first sweeps out the expired ones.
 */
package com.bokecc.sdk.mobile.live.util;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DebouncingUtils {

    private static final long DEFAULT_DURATION = 1000L;

    private static final Map<String, Long> LAST_VALID_TIMES = new ConcurrentHashMap<>(64);

    private DebouncingUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * isValid by target view
     */
    public static boolean isValid(final View target) {
        return isValid(target, DEFAULT_DURATION);
    }

    /**
     * isValid by target view with special duration
     */
    public static boolean isValid(final View target, long duration) {
        // Two views with equal hash codes share one key and therefore one window.
        return isValid(String.valueOf(target.hashCode()), duration);
    }

    /**
     * isValid all key with special duration
     */
    public static boolean isValid(final String key, long duration) {
        // A null or empty key and a negative duration throw; a zero duration accepts every call.
        if (TextUtils.isEmpty(key))
            throw new IllegalArgumentException("The key is null.");
        if (duration < 0)
            throw new IllegalArgumentException("The duration is less than 0.");

        long currentTime = SystemClock.elapsedRealtime();

        // 检查清理过期数据
        evictExpired(currentTime);

        Long lastValidTime = LAST_VALID_TIMES.get(key);
        // Example: duration 1000 accepted at time 5000 stores 6000, so a call at 5999 is rejected
        // and one at 6000 is accepted. Rejected calls do not extend the window.
        if (lastValidTime != null && currentTime < lastValidTime) {
            return false;
        }

        LAST_VALID_TIMES.put(key, currentTime + duration);

        return true;
    }

    // 容量达到64时进行缓存失效清理
    private static final int MAX_CACHE_SIZE = 64;

    // 清理有效截止时间不晚于当前时间的记录
    private static void evictExpired(long currentTime) {
        // Below 64 entries no sweep runs, so expired keys stay until the map grows to that size.
        if (LAST_VALID_TIMES.size() < MAX_CACHE_SIZE)
            return;

        Iterator<Map.Entry<String, Long>> iterator = LAST_VALID_TIMES.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Long> entry = iterator.next();
            if (currentTime >= entry.getValue())
                iterator.remove();
        }
    }

}
