/*
 * Looks up the marks of a replay by account and replay id and parses the response into a
 * ReplayDotList for the callback. The constructor first writes the token into the static
 * BaseRequest2.token and then reads it back into the query. Because the field is static, the most
 * recently constructed instance sets the value that every reader of that field sees.
 */
package com.bokecc.sdk.mobile.live.replay.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.data.ReplayDotList;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReplayMarkSearchRequest extends BaseRequest2<ReplayDotList> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ReplayMarkSearchRequest(String token,String accountId,String replayId, RequestCallback2<ReplayDotList> listener) {
        super(listener);
        // Static assignment: each new instance replaces the token for all code reading
        // BaseRequest2.token, not only for this request.
        BaseRequest2.token = token;
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("replayId", replayId);
        // The token travels as a query parameter under this name; no header is added here.
        params.put("X-HD-Token", BaseRequest2.token);
        onGet("https://view.live-service.example/api/replay/mark/search", params, this);
    }
    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 379, new Class[]{JSONObject.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The whole response body is handed to ReplayDotList without selecting a child object.
        return new ReplayDotList(jsonObject);
    }

    @Override
    public void onRequestFailed(int i, String s) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{i, s}, this, changeQuickRedirect, false, 381, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        callback.onFailure(i, s);
    }

    @Override
    public void onRequestSuccess(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 380, new Class[]{Object.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // The parsed Object is cast back to ReplayDotList for the typed callback.
        callback.onSuccess((ReplayDotList) o);
    }

    @Override
    public void onRequestCancel() {

    }
    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        return false;
    }

}
