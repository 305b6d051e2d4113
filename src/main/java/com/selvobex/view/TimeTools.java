package com.selvobex.view;

/**
 * The time left of a countdown as HH:mm:ss.
 */
public class TimeTools {
    public static String getCountTimeByLong(long finishTime) {
        // 3,725,000 ms gives 3725 s, shown as "01:02:05". Hours do not wrap at 24.
        long s = finishTime / 1000;
        return String.format("%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }
}
