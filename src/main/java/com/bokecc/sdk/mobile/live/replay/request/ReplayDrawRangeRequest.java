/*
 * Requests the draw records of a replay between startTime and endTime and hands them to the
 * ReplayDrawManager singleton. Only a Boolean reaches the callback. The records go into the
 * manager's process-wide state, not through the callback, and are not returned. The request is
 * sent from the constructor.
 */
package com.bokecc.sdk.mobile.live.replay.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.replay.data.ReplayDrawManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReplayDrawRangeRequest extends BaseRequest2<Boolean> implements RequestListener{
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String tag = ReplayDrawRangeRequest.class.getSimpleName();

    public ReplayDrawRangeRequest(Map<String, Object> parameters, int startTime, int endTime, RequestCallback2<Boolean> listener) {
        super(listener);

        // A copy of the caller's map is used, so adding the time range leaves the caller's map
        // unchanged; starttime and endtime override any same keys in it.
        Map<String, Object> params2 = new HashMap<>(parameters);
        params2.put("starttime", startTime);
        params2.put("endtime", endTime);
        onGet("https://view.live-service.example/api/view/replay/v2/draw/range", params2, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 368, new Class[]{JSONObject.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // optJSONObject gives null when meta is missing, so the result is false instead of an
        // exception.
        JSONObject json = jsonObject.optJSONObject("meta");
        if (json != null) {
            // Once meta exists, draw is required: getJSONArray throws when it is absent, and
            // parsing fails.
            JSONArray drawJsonArr = json.getJSONArray("draw");
            ELog.i(tag, "parseDrawingInfo draw size = " + drawJsonArr.length());
            ReplayDrawManager.getInstance().cacheJsonDraws(drawJsonArr);
            // true means the draws were passed to the manager, not that the array held any
            // entries.
            return true;
        }
        return false;
    }

    @Override
    public void onRequestFailed(int i, String s) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{i, s}, this, changeQuickRedirect, false, 370, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        callback.onFailure(i, s);
    }

    @Override
    public void onRequestSuccess(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 369, new Class[]{Object.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // The parsed Boolean arrives as Object and is cast back for the typed callback.
        callback.onSuccess((Boolean) o);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        return false;
    }

}
