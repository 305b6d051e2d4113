/*
 * Writes library log lines through VALog, prefixing every tag. On the first init call it also
 * records the host app's package name, version name and version code, and logs them together with
 * fixed library build details. The client fields start as an empty string and -1, and keep those
 * values until init reads the package info. buildVersionInfo is only called at the end of init,
 * after that lookup.
 */
package com.vivo.frameworksupportLib;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.vivo.utils.VALog;

public class SupportLog {
    private static String sLogTag = "CLog";

    private static boolean sInitialized = false;

    private static boolean enabled = false;
    private static String tagPrefix = "SupportLib.";

    private static String clientPackageName = "";
    private static String clientVersionName = "";
    private static int clientVersionCode = -1;


    public static void init(Context context) {
        if (sInitialized) {
            return;
        }
        // The flag is set before the lookup, so a later call returns at once even if this one hit
        // NameNotFoundException. In that case the client fields stay at their defaults in the
        // logged summary.
        sInitialized = true;

        logInfo(sLogTag, "initVersionInfo");
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
            try {
                clientPackageName = context.getPackageName();
                PackageInfo info = pm.getPackageInfo(clientPackageName, 0);
                if (info != null) {
                    // If getPackageInfo returns null, the summary reports a version code of -1 and
                    // an empty version name.
                    clientVersionCode = info.versionCode;
                    clientVersionName = info.versionName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        logInfo("VersionInfo", "Version Info:" + buildVersionInfo());
    }

    /**
     * Joins label:value pairs with commas, leaving no trailing comma. The library fields are
     * constants, and the last three read the client fields set by init.
     */
    private static String buildVersionInfo() {
        StringBuilder versionInfo = new StringBuilder();
        versionInfo.append("lib name:");
        versionInfo.append("SupportLib");
        versionInfo.append(",");

        versionInfo.append("version name:");
        versionInfo.append("1.0.1");
        versionInfo.append(",");

        versionInfo.append("version code:");
        versionInfo.append("1001");
        versionInfo.append(",");

        versionInfo.append("build time:");
        versionInfo.append("2017-12-01 14:51:27");
        versionInfo.append(",");

        versionInfo.append("commit id:");
        versionInfo.append("2e772d4");
        versionInfo.append(",");

        versionInfo.append("client pkg name:");
        versionInfo.append(clientPackageName);
        versionInfo.append(",");

        versionInfo.append("client version name:");
        versionInfo.append(clientVersionName);
        versionInfo.append(",");

        versionInfo.append("client version code:");
        versionInfo.append(clientVersionCode);
        return versionInfo.toString();
    }

    /**
     * The logged tag is tagPrefix plus the given tag, so logInfo("VersionInfo", ...) logs under
     * SupportLib.VersionInfo.
     */
    public static void logInfo(String tag, String msg) {
        VALog.i(tagPrefix + tag, msg);
    }

    public static void logWarning(String tag, String msg) {
        VALog.w(tagPrefix + tag, msg);
    }
}
