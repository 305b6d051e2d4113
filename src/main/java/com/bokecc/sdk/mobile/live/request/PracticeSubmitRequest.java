/*
 * Submits a practice answer through a GET, sending the session, practice id and chosen options as
 * query parameters, and wraps the reply's practice object in a PracticeSubmitResultInfo. The
 * constructor builds the query and calls onGet with this object as the listener. getRequestHeaders
 * adds the session cookie, onParserBody converts the body, and the success and failure hooks
 * forward to the callback. Each override lets PatchProxy.proxy answer first when its result
 * reports isSupported.
 */
package com.bokecc.sdk.mobile.live.request;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PracticeSubmitRequest extends BaseRequest2<PracticeSubmitResultInfo> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used only by getRequestHeaders for the cookie; it is assigned before onGet so the headers
     * can see it.
     */
    private final String sessionId;

    public PracticeSubmitRequest(String sessionId, String practiceId, String options,
            RequestCallback2<PracticeSubmitResultInfo> mRequestCallback2) {
        super(mRequestCallback2);
        this.sessionId = sessionId;

        Map<String, String> params = new HashMap<>();
        // Each value is added only when non-empty. A null or "" options string therefore sends no
        // options key at all, rather than an empty answer.
        if (!TextUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(practiceId)) {
            params.put("practiceId", practiceId);
        }
        if (!TextUtils.isEmpty(options)) {
            params.put("options", options);
        }
        // The answer travels in the query string of a GET, not in a request body.
        onGet("https://quiz.example/api/practice/submit", params, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 319, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        } else {
            Map<String, String> headerParams = new HashMap();
            headerParams.put("Cookie", "sessionId=" + this.sessionId);
            headerParams.put("user-agent", HttpUtil.getUserAgent());
            headerParams.put("accept", "*/*");
            headerParams.put("Accept-Encoding", "gzip");
            return headerParams;
        }
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 320, new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        } else {
            // A reply without a practice key gives null; a practice value that is not an object
            // makes getJSONObject throw.
            return body.has("practice") ? new PracticeSubmitResultInfo(body.getJSONObject("practice")) : null;
        }
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 321, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null parse result survives the cast and reaches onSuccess as null.
        this.callback.onSuccess((PracticeSubmitResultInfo)object);
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMessage) {
        if (PatchProxy.proxy(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect, false, 322, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.callback.onFailure(errorCode, errorMessage);
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public boolean onHandleCode(int code, String message, Object object) {
        // Always returns false.
        return false;
    }
}
