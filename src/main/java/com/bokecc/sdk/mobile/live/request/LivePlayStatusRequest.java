/*
 * Fetches the live play status for one account, room and session and hands the parsed
 * LivePlayStatusInfo to a RequestCallback2. Constructing the object sends the GET at once, with
 * this object as its RequestListener, and parsing, success and failure come back through the
 * overridden listener methods. Each of those three methods first asks PatchProxy, and when the
 * result reports isSupported, that result replaces the method's own body.
 */
package com.bokecc.sdk.mobile.live.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.network.http.base.ApiPaths;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.pojo.LivePlayStatusInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LivePlayStatusRequest extends BaseRequest2<LivePlayStatusInfo> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LivePlayStatusRequest(String userId, String roomId, String sessionId, RequestCallback2<LivePlayStatusInfo> callback) {
        super(callback);
        Map<String, String> params = new HashMap<>();
        params.put("accountId", userId);
        params.put("roomId", roomId);
        params.put("sessionId", sessionId);
        // The request leaves from the constructor, so the callback given to super must already be
        // in place; the three ids are sent as query parameters exactly as passed.
        onGet("https://rooms.streamhost.example" + ApiPaths.LIVE_PLAY_STATUS, params, this);
    }

    @Override
    public Object onParserBody(JSONObject data) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 296,
                new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Turning the body into a LivePlayStatusInfo is left to its static factory, and any
        // exception it throws leaves onParserBody.
        return LivePlayStatusInfo.toLivePlayStatusInfo(data);
    }

    @Override
    public void onRequestFailed(int statusCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(statusCode), errorMsg}, this, changeQuickRedirect, false, 298,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        callback.onFailure(statusCode, errorMsg);
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 297,
                new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        // The cast relies on onParserBody having built a LivePlayStatusInfo.
        callback.onSuccess((LivePlayStatusInfo) object);
    }

    @Override
    public boolean onHandleCode(int httpCode, String msg, Object jsonRet) {
        return false;
    }

    @Override
    public void onRequestCancel() {

    }
}
