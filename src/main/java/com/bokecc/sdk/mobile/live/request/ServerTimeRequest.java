/*
 * Queries a time service for a room and reports an adjusted integer time to a
 * RequestCallback2<Integer>. The constructor sends the GET at once. onParserBody reads the time
 * field and shifts it, and onSuccess receives the resulting Integer. The parsing, success and
 * failure methods each check PatchProxy first and return early when it reports isSupported.
 */
package com.bokecc.sdk.mobile.live.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 时间请求
 */
public class ServerTimeRequest extends BaseRequest2 implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ServerTimeRequest(String roomId, RequestCallback2<Integer> callback) {
        super(callback);
        Map<String, String> params = new HashMap<>();
        params.put("roomid", roomId);
        onGet("https://clock.streamhost.example/api/live/time", params, this);
    }

    @Override
    public boolean onHandleCode(int httpCode, String msg, Object jsonRet) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject data) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 304,
                new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // getInt throws JSONException when the time key is missing or not a number, and that
        // exception leaves onParserBody. For example, time 10 yields 4 and time 5 yields -1, so -1
        // is the only result below zero.
        int time = data.getInt("time");
        // 时间小于6时返回-1，否则减去6
        return time < 6 ? -1 :  time - 6;
    }

    @Override
    public void onRequestFailed(int statusCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(statusCode), errorMsg}, this, changeQuickRedirect, false, 306,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        callback.onFailure(statusCode, errorMsg);
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 305,
                new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        // The class extends raw BaseRequest2, so the object goes to the callback without a cast;
        // it is the Integer produced by onParserBody.
        callback.onSuccess(object);
    }

    @Override
    public void onRequestCancel() {

    }
}
