/*
 * Reports a fast repeat for any call within 4000ms of the last accepted call. Repeats do not reset
 * that time.
 */
package com.selvobex.utils;

public class Utils {
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime <4000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
