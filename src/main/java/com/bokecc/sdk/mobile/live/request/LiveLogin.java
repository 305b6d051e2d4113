/*
 * Reports a viewer's entry into a live room as a GET carrying whichever identity and client fields
 * are non-empty. The constructor builds the query map and calls onGet with this object as
 * listener. The reply is delivered to onRequestSuccess or onRequestFailed and then passed on to
 * the callback held by the superclass. No body is parsed, so a success reaches the caller as null.
 * finishTask is overridden only to put the patch check in front of the inherited behaviour.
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

public class LiveLogin extends BaseRequest2<Object> implements RequestListener {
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
     * @param ua  客户端版本及其它信息
     * @param httpRequestCallback 请求结果回调
     */
    public LiveLogin(String userid, String roomid, String liveid, String viewerid, String upid
            , String terminal, String ua, RequestCallback2<Object> httpRequestCallback) {
        super(httpRequestCallback);
        Map<String, String> params = new HashMap<>();
        // Each null or zero-length argument drops its key; for example, passing upid as "" sends
        // at most six of the seven keys.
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

        // Issued from the constructor, so a LiveLogin instance has already started its request
        // once it is created.
        onGet("https://stats-host.example/report/live/login", params, this);
    }

    @Override
    public Object onParserBody(JSONObject data) throws Exception {
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String desc, Object data) {
        // Returns false for every code and description, without looking at data.
        return false;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 339, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The response is discarded, and the callback only learns that the report succeeded.
        callback.onSuccess(null);
    }

    @Override
    public void onRequestFailed(int code, String error) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), error}, this, changeQuickRedirect, false, 340, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The failure code and message are forwarded unchanged.
        callback.onFailure(code, error);
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public void finishTask(Object data) {
        // When a patch reports isSupported, super.finishTask is skipped entirely, so the inherited
        // finishing step does not run for this task.
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 341, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.finishTask(data);
    }
}
