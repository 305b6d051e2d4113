/*
 * Reports a viewer's entry into a replay as a GET, keyed by record id. Non-empty identity and
 * client fields go into the query along with fixed viewerid and upid entries. The constructor
 * calls onGet with this object as listener. Results arrive at onRequestSuccess or onRequestFailed
 * and are forwarded to the callback held by the superclass, with success reported as null.
 * finishTask is overridden so the patch check runs before the inherited behaviour.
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

public class ReplayLogin extends BaseRequest2<Object> implements RequestListener {
    /**
     * Patch hook consulted by each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 上报接口，空参数不上报
     *
     * @param userid  直播间用户id
     * @param roomid  直播间id
     * @param recordid  回放场次recordId
     * @param terminal 观看终端的操作系统版本
     * @param ua  客户端版本及其它信息
     * @param httpRequestCallback 请求结果回调
     */
    public ReplayLogin(String userid, String roomid, String recordid
            , String terminal, String ua, RequestCallback2<Object> httpRequestCallback) {
        super(httpRequestCallback);
        Map<String, String> params = new HashMap<>();
        // Worked case: userid "u1", roomid "", recordid null, and empty terminal and ua give the
        // map {userid=u1, viewerid=viewerid, upid=upid}.
        if (!TextUtils.isEmpty(userid)) {
            params.put("userid", userid);
        }
        if (!TextUtils.isEmpty(roomid)) {
            params.put("roomid", roomid);
        }
        if (!TextUtils.isEmpty(recordid)) {
            params.put("recordid", recordid);
        }
        if (!TextUtils.isEmpty(terminal)) {
            params.put("terminal", terminal);
        }
        if (!TextUtils.isEmpty(ua)) {
            params.put("ua", ua);
        }
        // viewerid 与 upid 固定上报占位值
        params.put("viewerid", "viewerid");
        params.put("upid", "upid");
        // Runs in the constructor, so a ReplayLogin instance has already issued its request.
        onGet("https://stats-host.example/report/replay/login", params, this);
    }

    @Override
    public Object onParserBody(JSONObject data) throws Exception {
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String desc, Object data) {
        // Returns false for every code, ignoring desc and data.
        return false;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 346, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The server's reply is not passed on.
        callback.onSuccess(null);
    }

    @Override
    public void onRequestFailed(int code, String error) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), error}, this, changeQuickRedirect, false, 347, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(code, error);
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public void finishTask(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 348, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reached only when no patch reports isSupported; otherwise the inherited finishTask is
        // skipped.
        super.finishTask(data);
    }
}
