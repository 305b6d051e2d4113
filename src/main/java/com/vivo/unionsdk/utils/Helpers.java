package com.vivo.unionsdk.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.vivo.unionsdk.env.SdkEnvironment;

/**
 * Small checks and conversions that the union SDK's managers share.
 */
public class Helpers {

    /**
     * A null value throws on trim and gives def like any bad text; " 42 " gives 42, while "4.2" or
     * "3000000000" (past the int range) give def.
     */
    public static int stringToInt(String value, int def) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** "true" or "false" in any case; anything else gives def. */
    public static boolean stringToBoolean(String value, boolean def) {
        // equalsIgnoreCase is false for null, so a null value falls through to def.
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        return def;
    }

    /** True in a game or app of another maker, false in the phone maker's own apps. */
    public static boolean isThirdApp() {
        String process = Application.getProcessName();
        // A null process name counts as another maker's app.
        return process == null || !process.startsWith("com.vivo.");
    }

    public static boolean isVivoMobile() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** True when the SDK's code was loaded from a downloaded plugin. */
    public static boolean isDynamicEnv() {
        return SdkEnvironment.isDynamic();
    }

    /** The installed version code of a package, -1 when it is not installed. */
    public static int getAppVersionCode(Context context, String packageName) {
        try {
            // Only a missing package maps to -1; any other exception from the package manager
            // reaches the caller.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
