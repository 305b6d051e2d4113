/*
 * Reports the outcome of a live playback attempt as a GET query holding identity fields, client
 * details and a result string. The constructor fills the map with only the non-empty arguments and
 * calls onGet with this object as listener. The reply is routed through onRequestSuccess or
 * onRequestFailed to the callback held by the superclass. Since onParserBody yields null and
 * onRequestSuccess ignores its argument, success is always reported as null.
 */
package com.bokecc.sdk.mobile.live.request;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LivePlay extends BaseRequest2<Object> implements RequestListener {
    /**
     * Patch hook consulted by each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 上报接口，空参数不上报
     *
     * @param userid  直播间用户id
     * @param roomid  直播间id
     * @param liveid  直播场次id
     * @param viewerid  播放/观众id
     * @param upid  播放id
     * @param terminal 观看终端的操作系统版本
     * @param result  播放结果
     * @param ua  客户端版本及其它信息
     * @param httpRequestCallback 请求结果回调
     */
    public LivePlay(String userid, String roomid, String liveid, String viewerid, String upid
            , String terminal, String result, String ua
            , RequestCallback2<Object> httpRequestCallback) {
        super(httpRequestCallback);
        Map<String, String> params = new HashMap();
        // A null or "" argument omits its key, so the query can hold anywhere from zero to eight
        // entries.
        if (!TextUtils.isEmpty(userid)) {
            params.put("userid", userid);
        }
        if (!TextUtils.isEmpty(roomid)) {
            params.put("roomid", roomid);
        }
        if (!TextUtils.isEmpty(liveid)) {
            params.put("liveid", liveid);
        }
        if (!TextUtils.isEmpty(viewerid)) {
            params.put("viewerid", viewerid);
        }
        if (!TextUtils.isEmpty(upid)) {
            params.put("upid", upid);
        }
        if (!TextUtils.isEmpty(terminal)) {
            params.put("terminal", terminal);
        }
        if (!TextUtils.isEmpty(ua)) {
            params.put("ua", ua);
        }
        // Added after ua, but HashMap keeps no insertion order, so the order of these puts does
        // not fix the order of the entries.
        if (!TextUtils.isEmpty(result)) {
            params.put("result", result);
        }

        // Runs in the constructor, so constructing a LivePlay starts the request.
        onGet("https://stats-host.example/report/live/play", params, this);
    }

    @Override
    public Object onParserBody(JSONObject data) throws Exception {
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String desc, Object data) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 342, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The server's reply is not passed on, only the fact of success.
        callback.onSuccess(null);
    }

    @Override
    public void onRequestFailed(int code, String error) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), error}, this, changeQuickRedirect, false, 343, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Code and message pass through untouched.
        callback.onFailure(code, error);
    }

    @Override
    public void onRequestCancel() {
    }
}
