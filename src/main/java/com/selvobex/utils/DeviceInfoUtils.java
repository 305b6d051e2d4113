package com.selvobex.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

/**
 * The device's brand, model, system and id, as sent with requests.
 */
public class DeviceInfoUtils {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The IMEI is not readable by apps since Android 10; the ANDROID_ID stands for the device.
     */
    public static String getIMEI(Context context) {
        // On Android 8 and later the ANDROID_ID differs per signing key and user, and it changes
        // after a factory reset.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null becomes "" so callers can send it as is.
        return id == null ? "" : id;
    }
}
