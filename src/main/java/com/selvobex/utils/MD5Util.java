package com.selvobex.utils;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * MD5 as 32 lower-case hex digits; getMD5 is the request sign, the MD5 of the day and the salt.
 */
public class MD5Util {
    private static final String SIGN_SALT = "YOUR_SIGN_SALT";

    public static String getMD5() {
        // The day in the device's time zone, so the sign changes at local midnight and depends on
        // the device clock.
        return md5(new SimpleDateFormat("yyyyMMdd").format(new Date()) + SIGN_SALT);
    }

    public static String md5(String value) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns the signed byte into 0 to 255, so -1 gives "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Callers get an empty string, never null.
            return "";
        }
    }
}
