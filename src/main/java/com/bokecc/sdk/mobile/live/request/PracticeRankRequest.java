/*
 * Requests the ranking for one practice through a GET and wraps the reply's practice object in a
 * PracticeRankInfo. The constructor builds the query and calls onGet with this object as the
 * listener. getRequestHeaders then adds the session cookie, onParserBody converts the body, and
 * the success and failure hooks forward to the callback. Every override first defers to
 * PatchProxy.proxy and skips its own body when that result reports isSupported.
 */
package com.bokecc.sdk.mobile.live.request;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PracticeRankRequest extends BaseRequest2<PracticeRankInfo> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept only for the cookie header. It is stored as given, so a null session produces the
     * cookie text sessionId=null.
     */
    private final String sessionId;

    public PracticeRankRequest(String sessionId, String practiceId,
            RequestCallback2<PracticeRankInfo> mRequestCallback2) {
        super(mRequestCallback2);
        this.sessionId = sessionId;

        Map<String, String> params = new HashMap<>();
        // Null or empty ids are left out of the query instead of being sent blank.
        if (!TextUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(practiceId)) {
            params.put("practiceId", practiceId);
        }
        // The field is set before onGet so header building can read it.
        onGet("https://quiz.example/api/practice/ranking", params, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 311, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        } else {
            Map<String, String> headerParams = new HashMap();
            // Sent as a cookie as well as a query parameter, so the server receives the session
            // both ways.
            headerParams.put("Cookie", "sessionId=" + this.sessionId);
            headerParams.put("user-agent", HttpUtil.getUserAgent());
            headerParams.put("accept", "*/*");
            headerParams.put("Accept-Encoding", "gzip");
            return headerParams;
        }
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 312, new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        } else {
            // Without a practice key the result is null. If the key holds something that is not an
            // object, getJSONObject throws.
            return body.has("practice") ? new PracticeRankInfo(body.getJSONObject("practice")) : null;
        }
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 313, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null parse result passes through the cast and reaches onSuccess as null.
        this.callback.onSuccess((PracticeRankInfo)object);
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMessage) {
        if (PatchProxy.proxy(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect, false, 314, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.callback.onFailure(errorCode, errorMessage);
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public boolean onHandleCode(int code, String message, Object object) {
        // Always false; no code is handled here.
        return false;
    }
}
