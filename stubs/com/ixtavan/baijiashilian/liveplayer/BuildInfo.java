// The live player's device description, read from android.os.Build.
package com.ixtavan.baijiashilian.liveplayer;

import android.os.Build;

public class BuildInfo {
    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getCPUABI() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getBuildRelease() {
        return Build.VERSION.RELEASE;
    }
}
