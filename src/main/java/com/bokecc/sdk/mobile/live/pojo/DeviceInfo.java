/*
 * Builds device identification strings, each computed lazily on its first call, URL-safe Base64
 * encoded and cached in a field so later calls return the same value. getPhoneInfo embeds the raw
 * androidId field, which only getAndroidId fills, so getAndroidId must be called first or the
 * cached phone info carries "did=null".
 */
package com.bokecc.sdk.mobile.live.pojo;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.bokecc.common.utils.Tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DeviceInfo {
    private String androidId;
    private String userAgent;
    private String encodeAndroidId;
    private String phoneInfo;

    /**
     * 获取 android_id
     */
    public String getAndroidId() {
        // A null id stays uncached: if Tools.getAndroidID returns null, getBytes throws, the
        // exception is caught and the next call tries again; an empty id yields "" instead.
        if (encodeAndroidId == null) {
            try {
                androidId = Tools.getAndroidID();
                byte[] aidb = Base64.encode(androidId.getBytes("UTF-8"), Base64.URL_SAFE);
                // trim drops the line break that Android Base64 appends when NO_WRAP is not given.
                encodeAndroidId = TextUtils.isEmpty(androidId) ? "" : new String(aidb).trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return encodeAndroidId;
    }

    /**
     * 获取userAgent
     */
    public String getUserAgent() {
        if (userAgent == null) {
            try {
                userAgent = System.getProperty("java.vm.name") + "/" + System.getProperty("java.vm.version")
                        + " (Linux; Android " + Build.VERSION.RELEASE + "; "
                        + Build.MANUFACTURER + " Build/" + Build.ID + ")";
                byte[] uab = Base64.encode(userAgent.getBytes("UTF-8"), Base64.URL_SAFE);
                userAgent = new String(uab).trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userAgent;
    }

    /**
     * 获取额外手机信息
     */
    public String getPhoneInfo() {
        if (phoneInfo == null) {
            try {
                String sv = "";
                try {
                    sv = URLEncoder.encode(Tools.getSystemVersion(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String pm = "";
                try {
                    pm = URLEncoder.encode(Tools.getPhoneModel(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String ss = Tools.getScreenWidth() + "*" + Tools.getScreenHeight();
                phoneInfo = "sv=" + sv + ";pm=" + pm + ";ss=" + ss
                        + ";did=" + androidId + ";";
                // The plain string, which for a 1080x1920 screen ends in ss=1080*1920;did=<raw
                // id>;, is encoded with the platform default charset rather than the explicit
                // UTF-8 used by the other getters.
                byte[] uab = Base64.encode(phoneInfo.getBytes(), Base64.URL_SAFE);
                phoneInfo = new String(uab).trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return phoneInfo;
    }

}
