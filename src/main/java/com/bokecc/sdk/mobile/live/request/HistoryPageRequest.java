/*
 * Fetches the page and animation history of a live room. The constructor sends a GET with the
 * account and room ids at once, the JSON body is wrapped in a LiveHistoryPageAndAnimBean, and
 * success or failure is handed on to the caller's callback.
 */
package com.bokecc.sdk.mobile.live.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.replay.pojo.LiveHistoryPageAndAnimBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HistoryPageRequest extends BaseRequest2<LiveHistoryPageAndAnimBean> implements RequestListener {
    private final String TAG = HistoryPageRequest.class.getSimpleName();

    public HistoryPageRequest(String userId, String roomId, String token, RequestCallback2<LiveHistoryPageAndAnimBean> callback){
        super(callback);
        // token is a static field of BaseRequest2, so this overwrites the token seen by every
        // other request built on that class.
        BaseRequest2.token = token;
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("accountId", userId);
        queryParams.put("roomId", roomId);
        onGet("https://view.video-cloud.example/live/data/dp/page", queryParams, this);
    }

    @Override
    public Object onParserBody(JSONObject obj) throws Exception {
        return new LiveHistoryPageAndAnimBean(obj);
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object obj) {
        return false;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestSuccess(Object obj) {
        // Expects the bean built by onParserBody.
        callback.onSuccess((LiveHistoryPageAndAnimBean) obj);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        callback.onFailure(code, msg);
    }
}
