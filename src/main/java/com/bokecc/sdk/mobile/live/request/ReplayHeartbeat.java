/*
 * Sends a heartbeat for replay viewing, identified by record id rather than live id, with dropped
 * frames, average downloaded bytes and stall figures. Optional fields are added only when
 * non-empty; viewerid and upid are then always set before the GET is started through onGet with
 * this object as listener. Replies reach onRequestSuccess or onRequestFailed and go on to the
 * callback held by the superclass. Success is reported as null because the body is not parsed.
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

public class ReplayHeartbeat extends BaseRequest2<Object> implements RequestListener {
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
     * @param vdrop  播放丢帧数
     * @param avgbytes  播放平均下载字节
     * @param blocks  播放卡顿
     * @param httpRequestCallback 请求结果回调
     */
    public ReplayHeartbeat(String userid, String roomid, String recordid
            , String terminal, String ua, String vdrop, String avgbytes, String blocks
            , RequestCallback2<Object> httpRequestCallback) {
        super(httpRequestCallback);
        Map<String, String> params = new HashMap();
        // A null or "" argument drops its key; with every optional argument empty, the query still
        // carries exactly two keys, viewerid and upid.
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
        if (!TextUtils.isEmpty(vdrop)) {
            params.put("vdrop", vdrop);
        }
        if (!TextUtils.isEmpty(avgbytes)) {
            params.put("avgbytes", avgbytes);
        }
        if (!TextUtils.isEmpty(blocks)) {
            // The query key is the singular "block", although the parameter is named blocks.
            params.put("block", blocks);
        }
        // viewerid 与 upid 固定上报占位值
        params.put("viewerid", "viewerid");
        params.put("upid", "upid");
        // Called from the constructor, so creating the object starts the request.
        onGet("https://stats-host.example/report/replay/heartbeat", params, this);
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
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 344, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The reply content is dropped, and the caller receives null on success.
        callback.onSuccess(null);
    }

    @Override
    public void onRequestFailed(int code, String error) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), error}, this, changeQuickRedirect, false, 345, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Failure details pass through unchanged.
        callback.onFailure(code, error);
    }

    @Override
    public void onRequestCancel() {
    }
}
