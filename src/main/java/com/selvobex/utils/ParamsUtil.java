package com.selvobex.utils;

/**
 * Texts of the player: a number read from its text, and a play time as mm:ss or HH:mm:ss.
 */
public class ParamsUtil {

    /** The number of the text, or 0 when it is none. */
    public static int getInt(String str) {
        try {
            // Spaces around the number are allowed. Null, empty text, non-digits and numbers out
            // of int range give 0.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String millsecondsToStr(long milliseconds) {
        return FormatUtils.ms2HMS((int) milliseconds);
    }
}
