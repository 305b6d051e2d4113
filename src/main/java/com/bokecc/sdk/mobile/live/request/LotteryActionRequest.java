/*
 * Fetches the current lottery for a room with a GET and delivers it as a LotteryAction to a
 * RequestCallback2. The constructor stores the caller's token and sends the request at once.
 * getRequestHeaders then adds that token to the base headers under X-HD-Token. The parsing,
 * success and failure methods each check PatchProxy first and return early when it reports
 * isSupported.
 */
package com.bokecc.sdk.mobile.live.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.network.http.base.ApiPaths;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.pojo.LotteryAction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 抽奖信息请求
 */
public class LotteryActionRequest extends BaseRequest2<LotteryAction> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LotteryActionRequest(String userId, String roomId, String wToken,
                                RequestCallback2<LotteryAction> callback) {
        super(callback);
        // The token is assigned before onGet, so it is already set whenever getRequestHeaders
        // runs.
        token = wToken;
        Map<String, String> params = new HashMap<>();
        params.put("accountId", userId);
        params.put("roomId", roomId);
        onGet("https://rooms.streamhost.example" + ApiPaths.LOTTERY_ACTION, params, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 292,
                new Class[0], Map.class);
        if (result.isSupported) {
            return (Map<String, String>) result.result;
        }
        // Headers start from the base class defaults, so the shared headers are kept and only
        // X-HD-Token is added.
        Map<String, String> sDefaultHeaders = super.getRequestHeaders();
        sDefaultHeaders.put("X-HD-Token", token);
        return sDefaultHeaders;
    }

    @Override
    public boolean onHandleCode(int httpCode, String msg, Object jsonRet) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject data) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 293,
                new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // The LotteryAction constructor pulls every field out of the response body.
        return new LotteryAction(data);
    }

    @Override
    public void onRequestFailed(int statusCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(statusCode), errorMsg}, this, changeQuickRedirect, false, 295,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        callback.onFailure(statusCode, errorMsg);
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 294,
                new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        // The cast relies on onParserBody having returned a LotteryAction.
        callback.onSuccess((LotteryAction) object);
    }

    /**
     * Cancellation is ignored, and neither callback method is invoked.
     */
    @Override
    public void onRequestCancel() {

    }
}
