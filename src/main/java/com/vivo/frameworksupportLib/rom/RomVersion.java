/*
 * Reads the ROM version from system properties through reflection on android.os.SystemProperties
 * and keeps it as a float, which the theme selection compares against 3.0 and 2.51. A positive
 * value is cached, and setRomVersion overwrites that cache directly.
 */
package com.vivo.frameworksupportLib.rom;

import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RomVersion {

    private static float romVersion = -1;

    public static boolean isRom30OrAbove() {
        return getRomVersion() >= 3.0f;
    }

    public static boolean isRom251() {
        return getRomVersion() == 2.51f;
    }

    public static float getRomVersion() {
        // Only a positive value counts as cached, so -1 or a failed parse makes every call read
        // the properties again.
        if (romVersion > 0) {
            return romVersion;
        }
        String version = getSystemProperty("ro.vivo.os.version", null);
        String displayId = getSystemProperty("ro.vivo.os.build.display.id", null);

        if (!TextUtils.isEmpty(version)) {
            // Example: version "2.5" with a display id ending in "2.5.1" yields 2.51f. This branch
            // returns without caching, so it is rechecked on each call.
            if ("2.5".equals(version) && !TextUtils.isEmpty(displayId) && displayId.endsWith("2.5.1")) {
                return 2.51f;
            }

            try {
                // A non-numeric version leaves romVersion at -1.
                romVersion = Float.parseFloat(version);
            } catch (Exception e) {
            }
        }

        return romVersion;
    }

    public static void setRomVersion(float version) {
        romVersion = version;
    }

    /**
     * Returns an empty string when the class or its get method cannot be reached, which
     * TextUtils.isEmpty treats the same as a missing value.
     */
    private static String getSystemProperty(String key, String def) {
        Class SystemProperties = null;
        try {
            SystemProperties = Class.forName("android.os.SystemProperties");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (SystemProperties == null) {
            return "";
        }
        String result = "";
        try {

            Method get = SystemProperties.getDeclaredMethod("get",
                    String.class, String.class);
            result = (String) get.invoke(null, key, def);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return result;
    }

}
