/*
 * Logs a viewer into a replay room. The constructor copies the ids and the viewer name and token
 * from a ReplayLoginInfo into a GET query and adds fixed service, client and version values. It
 * then sends the request at once. The whole response body becomes a ReplayConfig for the callback
 * on success, and failures are passed on unchanged.
 */
package com.bokecc.sdk.mobile.live.replay.request;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.data.ReplayConfig;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReplayLoginRequest extends BaseRequest2<ReplayConfig> implements RequestListener{
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String tag = ReplayLoginRequest.class.getSimpleName();

    public ReplayLoginRequest(ReplayLoginInfo replayLoginInfo, RequestCallback2<ReplayConfig> listener) {
        super(listener);
        Map<String, Object> params = new HashMap<>();
        params.put("userid", replayLoginInfo.getUserId());
        params.put("roomid", replayLoginInfo.getRoomId());
        params.put("liveid", replayLoginInfo.getLiveId());
        // recordid, viewername and viewertoken are put even when null, unlike groupid below.
        params.put("recordid", replayLoginInfo.getRecordId());
        params.put("viewername", replayLoginInfo.getViewerName());
        params.put("viewertoken", replayLoginInfo.getViewerToken());
        // These three values are the same on every login and do not depend on the ReplayLoginInfo.
        params.put("service", "3");
        params.put("client", "2");
        params.put("version", "3.21.1");
        // groupid is sent only when non-empty, so null or "" omits the key entirely.
        if (!TextUtils.isEmpty(replayLoginInfo.getGroupId())) {
            params.put("groupid", replayLoginInfo.getGroupId());
        }
        onGet("https://view.live-service.example/api/callback/login", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 376, new Class[]{JSONObject.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // ReplayConfig is built from the whole response object, not from a meta child as the chat
        // request does.
        return new ReplayConfig(jsonObject);
    }

    @Override
    public void onRequestFailed(int i, String s) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{i, s}, this, changeQuickRedirect, false, 378, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        callback.onFailure(i, s);
    }

    @Override
    public void onRequestSuccess(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 377, new Class[]{Object.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // The parsed Object is cast back to ReplayConfig for the typed callback.
        callback.onSuccess((ReplayConfig) o);
    }

    @Override
    public void onRequestCancel() {

    }
    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        return false;
    }

}
