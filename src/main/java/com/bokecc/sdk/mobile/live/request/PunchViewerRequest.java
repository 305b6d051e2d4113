/*
 * Asks whether a check-in is open for a session and, if so, builds a PunchAction describing it.
 * The constructor sends the session id to onGet with this object as the listener. onParserBody
 * reads the punch object, and the success and failure hooks forward the result to the callback.
 * Each override defers to PatchProxy.proxy when its result reports isSupported.
 */
package com.bokecc.sdk.mobile.live.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.pojo.PunchAction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PunchViewerRequest extends BaseRequest2 implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PunchViewerRequest(String sessionId, RequestCallback2<PunchAction> requestCallback) {
        super(requestCallback);

        Map<String, String> params = new HashMap<>();
        // Put even when null; no emptiness check is made.
        params.put("sessionId", sessionId);
        onGet("https://checkin.example/servlet/punch/viewer", params, this);
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 326, new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        } else {
            // An action is built only when isExists is true and a punch object is present.
            // optBoolean gives false when the key is missing, so the result is then null.
            if (body != null && body.optBoolean("isExists") && body.has("punch")) {
                JSONObject punchObj = body.getJSONObject("punch");
                PunchAction action = new PunchAction();
                // Each field is optional and left unset when absent. getInt throws for a
                // remainDuration that cannot be read as a number, which ends parsing with an
                // exception.
                if (punchObj.has("id")) {
                    action.setId(punchObj.getString("id"));
                }

                if (punchObj.has("expireTime")) {
                    action.setExpireTime(punchObj.getString("expireTime"));
                }

                if (punchObj.has("remainDuration")) {
                    action.setRemainDuration(punchObj.getInt("remainDuration"));
                }

                if (punchObj.has("tips")) {
                    action.setTips(punchObj.getString("tips"));
                }

                // The type is fixed to START_PUNCH whatever the reply contains.
                action.setType(PunchAction.Action.START_PUNCH);
                return action;
            } else {
                return null;
            }
        }
    }

    @Override
    public boolean onHandleCode(int code, String message, Object object) {
        // Returns false for every code.
        return false;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 327, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards the parse result uncast, null included.
        this.callback.onSuccess(object);
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMessage) {
        if (PatchProxy.proxy(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect, false, 328, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.callback.onFailure(errorCode, errorMessage);
    }

    @Override
    public void onRequestCancel() {
    }
}
