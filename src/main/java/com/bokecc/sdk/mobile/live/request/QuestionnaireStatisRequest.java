/*
 * Fetches statistics for a questionnaire through a GET and wraps the whole reply body in a
 * QuestionnaireStatisInfo. The constructor builds a query with lowercase keys and calls onGet with
 * this object as the listener. getRequestHeaders adds the session cookie, onParserBody builds the
 * result, and the success and failure hooks relay it to the callback. Each override lets
 * PatchProxy.proxy answer first when its result reports isSupported.
 */
package com.bokecc.sdk.mobile.live.request;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QuestionnaireStatisRequest extends BaseRequest2<QuestionnaireStatisInfo> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read by getRequestHeaders; set before onGet so the cookie is ready.
     */
    private final String sessionId;

    public QuestionnaireStatisRequest(String questionnaireId, String sessionId,
            RequestCallback2<QuestionnaireStatisInfo> callback) {
        super(callback);
        this.sessionId = sessionId;
        Map<String, String> params = new HashMap<>();
        // The query keys are all lowercase, sessionid and questionnaireid, and each is dropped
        // when its value is null or empty.
        if (!TextUtils.isEmpty(sessionId)) {
            params.put("sessionid", sessionId);
        }
        if (!TextUtils.isEmpty(questionnaireId)) {
            params.put("questionnaireid", questionnaireId);
        }
        onGet("https://quiz.example/api/questionnaire/statis/info", params, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 333, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        } else {
            Map<String, String> headerParams = new HashMap();
            // The cookie name is lowercase sessionid, matching the query key of this request.
            headerParams.put("Cookie", "sessionid=" + this.sessionId);
            headerParams.put("user-agent", HttpUtil.getUserAgent());
            headerParams.put("accept", "*/*");
            headerParams.put("Accept-Encoding", "gzip");
            return headerParams;
        }
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 334, new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        } else {
            // The whole body is passed in, with no key check, so this method itself does not
            // return null as the other parsers do.
            return new QuestionnaireStatisInfo(body);
        }
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 335, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast accepts whatever the parser produced, including null if null is handed in.
        this.callback.onSuccess((QuestionnaireStatisInfo)object);
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMessage) {
        if (PatchProxy.proxy(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect, false, 336, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.callback.onFailure(errorCode, errorMessage);
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public boolean onHandleCode(int code, String message, Object object) {
        // Returns false for every code.
        return false;
    }
}
