/*
 * Static entry points for the update service. downloadFile hands its arguments straight to
 * HttpRequest.downloadFile, and reportPatchStatus copies its arguments into a map under the
 * report's key names. Each method first passes its arguments to PatchProxy.proxy and, when the
 * returned result reports isSupported, ends there, returning that result if the method has one.
 */
package com.bokecc.sdk.mobile.live.dpupdate.service;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class DocServiceManager {

    private static final String TAG = DocServiceManager.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 文件下载
     */
    public static boolean downloadFile(String requestUrl, String savePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestUrl, savePath}, null, changeQuickRedirect, true, 694, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns true only when HttpRequest.downloadFile reports that the whole response body was
        // written to savePath.
        return HttpRequest.downloadFile(requestUrl, savePath);
    }

    /**
     * 组装补丁状态上报参数
     */
    public static void reportPatchStatus(final String sdkVersion, final String sdkPackageName, final int updateVersion, final String event, final int status,
                                         final String deviceId, final int sdkType, final String other) {
        if (PatchProxy.proxy(new Object[]{sdkVersion, sdkPackageName, new Integer(updateVersion), event, new Integer(status), deviceId, new Integer(sdkType), other}, null, changeQuickRedirect, true, 695, new Class[]{String.class, String.class, Integer.TYPE, String.class, Integer.TYPE, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Three keys differ from the parameter names: updateVersion goes under patchId, sdkType
        // under environment and other under msg.
        Map<String, Object> params = new HashMap<>();
        params.put("sdkPackageName", sdkPackageName);
        params.put("sdkVersion", sdkVersion);
        params.put("patchId", updateVersion);
        params.put("event", event);
        params.put("status", status);
        params.put("deviceId", deviceId);
        params.put("environment", sdkType);
        params.put("msg", other);
    }
}
