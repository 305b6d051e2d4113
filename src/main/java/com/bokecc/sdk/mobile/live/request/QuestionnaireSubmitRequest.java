/*
 * Submits a viewer's questionnaire answers as a GET request sent from the constructor, with a
 * session cookie added through getRequestHeaders. The reply's msg field becomes the String passed
 * to the callback on success, and failures pass the code and message straight through.
 */
package com.bokecc.sdk.mobile.live.request;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QuestionnaireSubmitRequest extends BaseRequest2<String> implements RequestListener {
    private final String sessionId;

    public QuestionnaireSubmitRequest(String userId, String roomId, String questionnaireId, String viewerId, String viewerName, String answers, String sessionId, RequestCallback2<String> callback) {
        super(callback);
        this.sessionId = sessionId;
        Map<String, String> params = new HashMap<String, String>();
        // TextUtils.isEmpty is true for null and for an empty string, so any such argument is left
        // out of the query instead of being sent blank.
        if (!TextUtils.isEmpty(userId)) params.put("userid", userId);
        if (!TextUtils.isEmpty(roomId)) params.put("roomid", roomId);
        if (!TextUtils.isEmpty(questionnaireId)) params.put("questionnaireid", questionnaireId);
        if (!TextUtils.isEmpty(viewerId)) params.put("viewerid", viewerId);
        if (!TextUtils.isEmpty(viewerName)) params.put("viewername", viewerName);
        if (!TextUtils.isEmpty(answers)) params.put("answers", answers);
        onGet("https://eva.video-cloud.example/api/questionnaire/submit", params, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        // A null sessionId is concatenated as the text null, which gives the cookie
        // sessionid=null.
        headers.put("Cookie", "sessionid=" + sessionId);
        headers.put("user-agent", HttpUtil.getUserAgent());
        headers.put("accept", "*/*");
        headers.put("Accept-Encoding", "gzip");
        return headers;
    }

    @Override
    public Object onParserBody(JSONObject obj) throws Exception {
        // When msg is absent the result is null, and the String cast in onRequestSuccess passes
        // that null through unchanged.
        if (obj.has("msg")) {
            return obj.getString("msg");
        }
        return null;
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
        callback.onSuccess((String) obj);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        callback.onFailure(code, msg);
    }
}
