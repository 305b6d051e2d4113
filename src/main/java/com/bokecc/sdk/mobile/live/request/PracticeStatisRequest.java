/*
 * Fetches statistics for a practice through a GET and wraps the reply's practice object in a
 * PracticeStatisInfo. The constructor builds the query and calls onGet with this object as the
 * listener. getRequestHeaders supplies the cookie, onParserBody builds the result, and the success
 * and failure hooks relay it to the callback. Each override checks PatchProxy.proxy first and
 * returns its result when that result reports isSupported.
 */
package com.bokecc.sdk.mobile.live.request;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PracticeStatisRequest extends BaseRequest2<PracticeStatisInfo> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String sessionId;

    public PracticeStatisRequest(String sessionId, String practiceId,
            RequestCallback2<PracticeStatisInfo> mRequestCallback2) {
        super(mRequestCallback2);
        Map<String, String> params = new HashMap<>();
        // Assigned before onGet, which getRequestHeaders relies on to build the cookie.
        this.sessionId = sessionId;
        if (!TextUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        // practiceId is always sent here. A null or empty id becomes "", so the key is present
        // with an empty value, while sessionId is dropped when empty.
        if (TextUtils.isEmpty(practiceId)) {
            practiceId = "";
        }

        params.put("practiceId", practiceId);

        onGet("https://quiz.example/api/practice/statis", params, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 315, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        } else {
            // Only the cookie, accept and encoding headers are set; no user-agent is added in this
            // method.
            Map<String, String> headerParams = new HashMap();
            headerParams.put("Cookie", "sessionId=" + this.sessionId);
            headerParams.put("accept", "*/*");
            headerParams.put("Accept-Encoding", "gzip");
            return headerParams;
        }
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 316, new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        } else {
            // Returns null when the practice key is absent, and getJSONObject throws if that key
            // is not an object.
            return body.has("practice") ? new PracticeStatisInfo(body.getJSONObject("practice")) : null;
        }
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 317, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast lets null through unchanged to onSuccess.
        this.callback.onSuccess((PracticeStatisInfo)object);
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMessage) {
        if (PatchProxy.proxy(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect, false, 318, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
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
