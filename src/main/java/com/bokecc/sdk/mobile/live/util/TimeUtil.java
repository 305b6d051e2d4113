package com.bokecc.sdk.mobile.live.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the room's messages carry them.
 */
public class TimeUtil {
    /** The device's time of day, HH:mm:ss. */
    public static String getCurrentTime() {
        // Locale.US keeps ASCII digits whatever the device's locale. The hour is in the device's
        // time zone.
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
    }
}
