// Stand-in for the real-time media SDK's Wi-Fi reader: the signal level (0-4) of the connected network.
package org.jaltavia.webrtc.sdk.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiUtil {
    private static WifiUtil instance;
    private final WifiManager wifiManager;

    private WifiUtil(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static synchronized WifiUtil getInstance(Context context) {
        if (instance == null) instance = new WifiUtil(context);
        return instance;
    }

    public int getWifiStrength() {
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        return info == null ? 0 : WifiManager.calculateSignalLevel(info.getRssi(), 5);
    }
}
