/*
 * Fetches one practice's details by GET and hands the callback either a PracticeInfo or null when
 * the server reports no such practice. The constructor sends the call through onGet with this
 * object as listener. onParserBody builds the result, and the listener methods pass success or
 * failure on to the RequestCallback2.
 */
package com.bokecc.sdk.mobile.live.replay.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PracticeInfoRequest extends BaseRequest2 implements RequestListener {

    private final String tag = PracticeInfoRequest.class.getSimpleName();

    public PracticeInfoRequest(String practiceId, String liveId, RequestCallback2<PracticeInfo> d) {
        super(d);
        Map<String, String> params = new HashMap<>();
        params.put("practiceId", practiceId);
        params.put("sessionId", liveId);
        // The request is sent inside the constructor, so building the object starts it; the live
        // id goes out under the "sessionId" key.
        onGet("/api/practice/info", params, this);
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        PracticeInfo practiceInfo = null;
        // getInt throws if "isExist" is missing, which fails the parse; any value other than 1,
        // such as 0, leaves the result null.
        int isExist = body.getInt("isExist");
        if (isExist == 1) {
            JSONObject object = body.getJSONObject("practice");
            practiceInfo = new PracticeInfo(object);
        }
        return practiceInfo;
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object o) {
        // The object is forwarded without a check, so a null result reaches onSuccess as null.
        callback.onSuccess(o);
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMsg) {
        callback.onFailure(errorCode, errorMsg);
    }

    @Override
    public void onRequestCancel() {

    }
}
