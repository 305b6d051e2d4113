/*
 * Fetches the winner list for one lottery in a room with a GET and delivers it as LotteryWinInfo
 * to a RequestCallback2. The constructor stores the token and sends the request at once. Parsing,
 * success and failure come back through the listener overrides, each of which checks PatchProxy
 * first and returns early when it reports isSupported.
 */
package com.bokecc.sdk.mobile.live.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.network.http.base.ApiPaths;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.pojo.LotteryWinInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 中奖名单请求
 */
public class LotteryWinRequest extends BaseRequest2<LotteryWinInfo> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LotteryWinRequest(String userId, String roomId, String lotteryId, String wToken,
                             RequestCallback2<LotteryWinInfo> callback) {
        super(callback);
        // The token goes into the inherited field. This class does not override getRequestHeaders,
        // so it adds no X-HD-Token header of its own.
        token = wToken;
        Map<String, String> params = new HashMap<>();
        params.put("accountId", userId);
        params.put("roomId", roomId);
        params.put("lotteryId", lotteryId);
        onGet("https://rooms.streamhost.example" + ApiPaths.LOTTERY_WIN, params, this);
    }

    @Override
    public boolean onHandleCode(int httpCode, String msg, Object jsonRet) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject data) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 289,
                new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // The LotteryWinInfo constructor does all field extraction, and any parse exception leaves
        // this method.
        return new LotteryWinInfo(data);
    }

    @Override
    public void onRequestFailed(int statusCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(statusCode), errorMsg}, this, changeQuickRedirect, false, 291,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        callback.onFailure(statusCode, errorMsg);
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 290,
                new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        // The cast relies on onParserBody having built a LotteryWinInfo.
        callback.onSuccess((LotteryWinInfo) object);
    }

    /**
     * Cancellation reaches neither callback method.
     */
    @Override
    public void onRequestCancel() {

    }
}
