/*
 * Requests the practice list for a replay record and session, and wraps the whole response body in
 * a PracticeInfoList for the RequestCallback2. The constructor sends the GET via onGet and
 * registers this object to receive its outcome. The listener methods then relay the parsed list or
 * the error code and message.
 */
package com.bokecc.sdk.mobile.live.replay.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.data.PracticeInfoList;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PracticeReplayInfoRequest extends BaseRequest2<PracticeInfoList> implements RequestListener {

    private final String tag = PracticeReplayInfoRequest.class.getSimpleName();
    
    public PracticeReplayInfoRequest(String recordId, String sessionId,  RequestCallback2<PracticeInfoList> d) {
        super(d);
        Map<String, String> params = new HashMap<>();
        params.put("recordId", recordId);
        params.put("sessionId", sessionId);
        // The request goes out from the constructor itself, with recordId and sessionId as query
        // parameters.
        onGet("https://eva.live-cloud.example/api/v1/practice/replay/info", params, this);
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        // The full body, not a sub-object, goes to PracticeInfoList, which decides which keys it
        // reads.
        return new PracticeInfoList(body);
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object o) {
        // The cast holds only for objects built by onParserBody as a PracticeInfoList.
        callback.onSuccess((PracticeInfoList) o);
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMsg) {
        callback.onFailure(errorCode, errorMsg);
    }

    @Override
    public void onRequestCancel() {

    }
}
