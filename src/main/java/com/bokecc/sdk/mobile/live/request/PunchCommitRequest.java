/*
 * Commits a check-in for a session and punch id through a GET and reports whether the server
 * treated it as a repeat. The constructor builds the query and calls onGet with this object as the
 * listener. onParserBody turns the reply into a PunchCommitRespone, and the success and failure
 * hooks forward to the callback. Each override lets PatchProxy.proxy take over when its result
 * reports isSupported.
 */
package com.bokecc.sdk.mobile.live.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.pojo.PunchCommitRespone;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * BaseRequest2 is used without a type argument, so the callback receives a plain Object.
 */
public class PunchCommitRequest extends BaseRequest2 implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PunchCommitRequest(String sessionId, String punchId, RequestCallback2<PunchCommitRespone> requestCallback) {
        super(requestCallback);

        Map<String, String> params = new HashMap<>();
        // Both values are put unconditionally, null included, unlike the TextUtils checks in the
        // sibling requests.
        params.put("punchId", punchId);
        params.put("sessionId", sessionId);
        onGet("https://checkin.example/servlet/punch/commit", params, this);
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 323, new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        } else {
            // The presence of isRepeat alone marks success. optBoolean gives false when the value
            // is neither a boolean nor the text "true", so such a reply still counts as success
            // with repeat false. A null body or a missing key returns null.
            if (body != null && body.has("isRepeat")) {
                boolean isRepeat = body.optBoolean("isRepeat");
                PunchCommitRespone punchCommitRespone = new PunchCommitRespone();
                punchCommitRespone.setSuccess(true);
                punchCommitRespone.setRepeat(isRepeat);
                return punchCommitRespone;
            } else {
                return null;
            }
        }
    }

    @Override
    public boolean onHandleCode(int code, String message, Object object) {
        // Always false; no code is handled here.
        return false;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 324, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the parse result through with no cast, null included.
        this.callback.onSuccess(object);
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMessage) {
        if (PatchProxy.proxy(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect, false, 325, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.callback.onFailure(errorCode, errorMessage);
    }

    @Override
    public void onRequestCancel() {
    }
}
