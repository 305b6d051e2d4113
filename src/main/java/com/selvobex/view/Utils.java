package com.selvobex.view;

import android.os.SystemClock;

/**
 * Drops a second tap that comes within half a second of the last one.
 */
public class Utils {
    /**
     * Starts at -500 so the first tap, even at uptime 0, is never dropped.
     */
    private static long lastClickTime = -500;

    public static boolean isFastDoubleClick() {
        long time = SystemClock.uptimeMillis();
        // A dropped tap does not move the time: taps at 0, 300 and 600 ms pass, drop, pass.
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
