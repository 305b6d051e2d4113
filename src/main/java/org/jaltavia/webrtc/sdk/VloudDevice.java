/*
 * Gathers device, app and network facts through package-private getters, and an instance is passed
 * whole to VloudClient.AddDevice. Getters backed by system utilities catch any Exception and
 * return 0 or an empty string, so a failed probe yields a default instead of an error.
 */
package org.jaltavia.webrtc.sdk;

import android.content.Context;
import android.os.Build;

import com.baijiayun.audio.JavaAudioDeviceModule;

import java.util.UUID;

import org.jaltavia.webrtc.sdk.util.CpuUtil;
import org.jaltavia.webrtc.sdk.util.NetworkUtil;
import org.jaltavia.webrtc.sdk.util.WifiUtil;

public class VloudDevice {
    private final String appVersion;
    private Context context;
    public VloudDevice(Context context) {
        this.context = context;
        // Without an app version, getVersion reports only the built-in version string.
        this.appVersion = "";
    }

    public VloudDevice(Context context, String appVersion) {
        this.context = context;
        this.appVersion = appVersion;
    }

    int getAppCpu(){
        try {
            return CpuUtil.getAppCpuUsage();
        } catch (Exception e) {
            return 0;
        }
    }

    int getSysCpu(){
        try {
            return CpuUtil.getSystemCpuUsage();
        } catch (Exception e) {
            return 0;
        }
    }

    int getMemUsage(){
        try {
            return CpuUtil.getMemUsage(context);
        } catch (Exception e) {
            return 0;
        }
    }

    int getWifiStrength(){
        try {
            return WifiUtil.getInstance(context).getWifiStrength();
        } catch (Exception e) {
            return 0;
        }
    }


    String getUA(){return "";}
    /**
     * Example: maker A and model B1 give "A_B1".
     */
    String getDevice(){return Build.MANUFACTURER + "_" + Build.MODEL;}
    String getNetwork(){
        try {
            return NetworkUtil.getNetworkType(context);
        } catch (Exception e) {
            return "";
        }
    }

    String getVersion(){
        try {
            // Example: appVersion "5.1" yields "5.1__2.2.3007", and an empty one yields "2.2.3007"
            // alone. A null appVersion throws inside the try, so the method returns an empty
            // string.
            if(appVersion.isEmpty())
                return "2.2.3007";
            else
                return appVersion + "__" + "2.2.3007";
        } catch (Exception e) {
            return "";
        }
    }

    String getEID(){
        // Each call returns a newly generated random UUID, so the id is not stable across calls.
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    /**
     * Static queries on JavaAudioDeviceModule. Unlike the probes above, these are not wrapped in
     * try/catch.
     */
    boolean getBuiltInAECSupported(){return JavaAudioDeviceModule.isBuiltInAcousticEchoCancelerSupported();}
    boolean getBuiltInNSSupported(){return JavaAudioDeviceModule.isBuiltInNoiseSuppressorSupported();}
    boolean getBuiltInAGCSupported(){return JavaAudioDeviceModule.isBuiltInAutomaticGainControlSupported();}

    String getHardCodecInfo(){return "";}
    String getIP(){return "";}
    String getOpenGLVersion(){return "";}
    String getPlatform(){ return  "Android";}
    String getRole(){return "anchor";}
}
