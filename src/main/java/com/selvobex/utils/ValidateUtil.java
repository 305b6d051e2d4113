package com.selvobex.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what the user types: a mainland mobile number is 11 digits starting with 1 and 3-9.
 */
public class ValidateUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String mobile) {
        // Spaces around the number are allowed; null and empty input give false.
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile.trim()).matches();
    }
}
