/*
 * Fetches a questionnaire through a GET and wraps the reply's questionnaire object in a
 * QuestionnaireInfo. The constructor builds the query and calls onGet with this object as the
 * listener. getRequestHeaders sends the session as a cookie, onParserBody builds the result, and
 * the success and failure hooks relay to the callback. Each override first asks PatchProxy.proxy
 * and uses its result when that result reports isSupported.
 */
package com.bokecc.sdk.mobile.live.request;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QuestionnaireInfoRequest extends BaseRequest2<QuestionnaireInfo> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned before onGet so getRequestHeaders can read it for the cookie; it is stored even
     * when null or empty.
     */
    private final String sessionId;

    public QuestionnaireInfoRequest(String questionnaireId, String sessionId,
            RequestCallback2<QuestionnaireInfo> callback) {
        super(callback);
        this.sessionId = sessionId;
        Map<String, String> params = new HashMap<>();
        // Null or empty ids are left out of the query.
        if (!TextUtils.isEmpty(questionnaireId)) {
            params.put("questionnaireId", questionnaireId);
        }
        if (!TextUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        onGet("https://quiz.example/api/questionnaire/info", params, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 329, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        } else {
            Map<String, String> headerParams = new HashMap();
            // The cookie name is written in lowercase here, sessionid, while the query key is
            // sessionId.
            headerParams.put("Cookie", "sessionid=" + this.sessionId);
            headerParams.put("user-agent", HttpUtil.getUserAgent());
            headerParams.put("accept", "*/*");
            headerParams.put("Accept-Encoding", "gzip");
            return headerParams;
        }
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 330, new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        } else {
            // Returns null when the questionnaire key is absent; getJSONObject throws if that
            // value is not an object.
            return body.has("questionnaire") ? new QuestionnaireInfo(body.getJSONObject("questionnaire")) : null;
        }
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 331, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null parse result passes the cast and reaches onSuccess as null.
        this.callback.onSuccess((QuestionnaireInfo)object);
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMessage) {
        if (PatchProxy.proxy(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect, false, 332, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.callback.onFailure(errorCode, errorMessage);
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public boolean onHandleCode(int code, String message, Object object) {
        // Always false.
        return false;
    }
}
