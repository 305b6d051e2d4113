/*
 * Builds and sends a heartbeat report for a live playback session, carrying viewer identity and
 * playback quality figures: dropped frames, average downloaded bytes and stalls. The constructor
 * assembles the query map and calls onGet with this object as the RequestListener. The reply
 * therefore comes back to onRequestSuccess or onRequestFailed, which forward it to the callback
 * stored by the superclass. The response body is never parsed, so a success always reaches the
 * caller as null.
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

public class LiveHeartbeat extends BaseRequest2<Object> implements RequestListener {
    /**
     * Patch hook read by each PatchProxy.proxy call in this class; when an installed patch reports
     * isSupported, the patched code runs instead of the method body.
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
     * @param vdrop  播放丢帧数
     * @param avgbytes  播放平均下载字节
     * @param blocks  播放卡顿
     * @param httpRequestCallback 请求结果回调
     */
    public LiveHeartbeat(String userid, String roomid, String liveid, String viewerid, String upid
            , String terminal, String ua, String vdrop, String avgbytes, String blocks
            , RequestCallback2<Object> httpRequestCallback) {
        super(httpRequestCallback);
        Map<String, String> params = new HashMap();
        // TextUtils.isEmpty treats both null and "" as empty, so either one leaves its key out,
        // while a value such as " " is still sent because its length is 1.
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
        if (!TextUtils.isEmpty(vdrop)) {
            params.put("vdrop", vdrop);
        }
        if (!TextUtils.isEmpty(avgbytes)) {
            params.put("avgbytes", avgbytes);
        }
        if (!TextUtils.isEmpty(blocks)) {
            // The argument is named blocks, but the query key sent is the singular "block".
            params.put("block", blocks);
        }

        // onGet is called from the constructor, so creating an instance is what issues the
        // request.
        onGet("https://stats-host.example/report/live/heartbeat", params, this);
    }

    @Override
    public Object onParserBody(JSONObject data) throws Exception {
        // Returns null for any body, which matches onRequestSuccess ignoring its argument.
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String desc, Object data) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object data) {
        // The patch check runs first; when a patch handles the call, the callback is not invoked
        // here.
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 337, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onSuccess(null);
    }

    @Override
    public void onRequestFailed(int code, String error) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), error}, this, changeQuickRedirect, false, 338, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(code, error);
    }

    @Override
    public void onRequestCancel() {
    }
}
