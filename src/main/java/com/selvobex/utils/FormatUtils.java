package com.selvobex.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Texts of times: counters (mm:ss or HH:mm:ss), countdowns and dates.
 */
public class FormatUtils {

    /** Milliseconds as mm:ss, or HH:mm:ss from one hour on. */
    public static String ms2HMS(int ms) {
        // Integer division drops the leftover milliseconds: 61999 ms gives 61 s, shown as 01:01.
        int s = ms / 1000;
        int h = s / 3600;
        if (h > 0) {
            // From one hour on, minutes are counted within the hour: 3725000 ms gives 01:02:05.
            return String.format("%02d:%02d:%02d", h, s % 3600 / 60, s % 60);
        }
        return String.format("%02d:%02d", s / 60, s % 60);
    }

    /** Milliseconds as HH:mm:ss, hours always shown. */
    public static String allms2HMS(int ms) {
        int s = ms / 1000;
        return String.format("%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    /**
     * Seconds as a colon-separated countdown that leaves out the higher units that are zero:
     * mm:ss, HH:mm:ss or dd:HH:mm:ss; 0 or less gives 00:00.
     */
    public static String secToTime(int time) {
        if (time <= 0) {
            return "00:00";
        }
        // There are 86400 seconds in a day, so 90061 s gives 01:01:01:01.
        int day = time / 86400;
        int hour = time % 86400 / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        if (day > 0) {
            return String.format("%02d:%02d:%02d:%02d", day, hour, minute, second);
        }
        if (hour > 0) {
            return String.format("%02d:%02d:%02d", hour, minute, second);
        }
        return String.format("%02d:%02d", minute, second);
    }

    /** Seconds since the epoch as whole days. */
    public static long ms2Day(long seconds) {
        // The rest of the day is dropped: 86399 gives 0 and 86400 gives 1.
        return seconds / 86400;
    }

    /** Milliseconds since the epoch in the given pattern. */
    public static String getDate_0(long ms, String pattern) {
        // A new formatter each call, so no SimpleDateFormat instance is shared between threads.
        // The device's default time zone and locale apply.
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }
}
