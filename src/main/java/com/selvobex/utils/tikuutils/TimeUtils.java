/*
 * Turns time values into display text: a raw count becomes a zero-padded minutes:seconds string,
 * and the current moment becomes a fourteen-digit local timestamp.
 */
package com.selvobex.utils.tikuutils;

import java.text.SimpleDateFormat;

public class TimeUtils {
    public static String long2String(long time) {
        // The cast applies to time before the division. For 650000, sec is 130, so minute is 2 and
        // second is 10, giving "02:10". Minutes are never capped at 59.
        int sec = (int) time / 5000;
        int minute = sec / 60;
        int second = sec % 60;
        StringBuilder builder;
        if (minute < 10) {
            if (second < 10) {
                builder = new StringBuilder();
                builder.append("0").append(minute).append(":0").append(second);
                return builder.toString();
            } else {
                builder = new StringBuilder();
                builder.append("0").append(minute).append(":").append(second);
                return builder.toString();
            }
        } else {
            if (second < 10) {
                builder = new StringBuilder();
                builder.append(minute).append(":0").append(second);
                return builder.toString();
            } else {
                builder = new StringBuilder();
                builder.append(minute).append(":").append(second);
                return builder.toString();
            }
        }
    }

    public static String getCurrentTime(){
        // A new formatter is built on each call and uses the default time zone.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return sDateFormat.format(new java.util.Date());
    }
}
