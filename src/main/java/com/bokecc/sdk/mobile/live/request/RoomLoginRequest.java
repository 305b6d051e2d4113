/*
 * Logs a viewer into a live room with a GET and delivers the resulting LiveConfig to a
 * RequestCallback2. The constructor copies login details from LoginInfo into query parameters,
 * adds fixed service, client and version values, and sends the request at once. getRequestHeaders
 * builds its own header set from the device details held on DWLiveEngine plus the token. The
 * listener overrides pass on the parsed config or the failure, and each checks PatchProxy first.
 */
package com.bokecc.sdk.mobile.live.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.data.LiveConfig;
import com.bokecc.sdk.mobile.live.pojo.DeviceInfo;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登录相关请求
 */
public class RoomLoginRequest extends BaseRequest2<LiveConfig> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RoomLoginRequest(LoginInfo loginInfo, RequestCallback2<LiveConfig> callback) {
        super(callback);
        Map<String, String> params = new HashMap<>();
        params.put("userid", loginInfo.getUserId());
        params.put("roomid", loginInfo.getRoomId());
        // Optional fields are sent only when they are non-null and non-empty. An empty viewer name
        // therefore leaves out the viewername key instead of sending a blank value, while userid
        // and roomid are always put, even when null.
        if (loginInfo.getViewerName() != null && !loginInfo.getViewerName().isEmpty()) {
            params.put("viewername", loginInfo.getViewerName());
        }
        if (loginInfo.getViewerToken() != null && !loginInfo.getViewerToken().isEmpty()) {
            params.put("viewertoken", loginInfo.getViewerToken());
        }
        if (loginInfo.getViewerCustomUa() != null && !loginInfo.getViewerCustomUa().isEmpty()) {
            params.put("viewercustomua", loginInfo.getViewerCustomUa());
        }
        if (loginInfo.getViewerCustomInfo() != null && !loginInfo.getViewerCustomInfo().isEmpty()) {
            params.put("viewercustominfo", loginInfo.getViewerCustomInfo());
        }
        if (loginInfo.getGroupId() != null && !loginInfo.getGroupId().isEmpty()) {
            params.put("groupid", loginInfo.getGroupId());
        }
        params.put("service", "2");
        params.put("client", "2");
        // This version string matches the SDKVersion header in getRequestHeaders, so change both
        // together.
        params.put("version", "3.21.1");
        onGet("https://rooms.streamhost.example/api/room/login", params, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 284,
                new Class[0], Map.class);
        if (result.isSupported) {
            return (Map<String, String>) result.result;
        }
        // A new map is built instead of extending super.getRequestHeaders(), so no base default
        // headers are sent with the login.
        Map<String, String> headers = new HashMap<>();
        headers.put("version", Tools.getVersionName());
        headers.put("SDKVersion", "3.21.1");
        // DWLiveEngine.deviceInfo is shared static state. It is created here on first use so that
        // the device lookups below never dereference a null holder.
        if (DWLiveEngine.deviceInfo == null) {
            DWLiveEngine.deviceInfo = new DeviceInfo();
        }
        // Device values are URL-encoded so that spaces and non-ASCII characters are escaped before
        // going into headers. The one-argument encode uses the platform default charset.
        headers.put("ClientID", URLEncoder.encode(DWLiveEngine.deviceInfo.getAndroidId()));
        headers.put("phoneInfo", URLEncoder.encode(DWLiveEngine.deviceInfo.getPhoneInfo()));
        // The same token value is sent under both the token and X-HD-Token headers.
        headers.put("token", token);
        headers.put("user-agent", URLEncoder.encode(DWLiveEngine.deviceInfo.getUserAgent()));
        headers.put("X-HD-Token", token);
        return headers;
    }

    @Override
    public boolean onHandleCode(int httpCode, String msg, Object jsonRet) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject data) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 281,
                new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return new LiveConfig(data);
    }

    @Override
    public void onRequestFailed(int statusCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(statusCode), errorMsg}, this, changeQuickRedirect, false, 283,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        callback.onFailure(statusCode, errorMsg);
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 282,
                new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        callback.onSuccess((LiveConfig) object);
    }

    @Override
    public void onRequestCancel() {

    }
}
