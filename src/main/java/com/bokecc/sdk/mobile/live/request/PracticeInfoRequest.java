/*
 * Fetches one practice for a session through a GET and turns the reply into a PracticeInfo stamped
 * with the server's clock. The constructor builds the query and passes it to onGet with this
 * object as the listener. getRequestHeaders supplies the session cookie, onParserBody converts the
 * JSON body, and onRequestSuccess or onRequestFailed relays the outcome to the callback given to
 * the constructor. Each override first asks PatchProxy.proxy; when the result reports isSupported,
 * it returns that result or exits instead of running its own body.
 */
package com.bokecc.sdk.mobile.live.request;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class PracticeInfoRequest extends BaseRequest2<PracticeInfo> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read by getRequestHeaders for the sessionId cookie. It is stored even when null or empty,
     * although the query parameter is only added when non-empty.
     */
    private final String sessionId;

    public PracticeInfoRequest(String sessionId, String practiceId,
            RequestCallback2<PracticeInfo> mRequestCallback2) {
        super(mRequestCallback2);
        this.sessionId = sessionId;

        Map<String, String> params = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so a missing id is left out of the query
        // rather than sent blank. mark is always sent as 1.
        if (!TextUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(practiceId)) {
            params.put("practiceId", practiceId);
        }
        params.put("mark","1");
        // sessionId is assigned before onGet is called, so getRequestHeaders sees it even if
        // headers are requested during this call.
        onGet("https://quiz.example/api/practice/info", params, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 307, new Class[0], Map.class);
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
        PatchProxyResult result = PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 308, new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        } else {
            // A reply yields a PracticeInfo only when isExist is present, equals 1, and a practice
            // object exists; every other shape returns null. optInt gives 0 for a non-numeric
            // value, so an isExist of "yes" also ends in null.
            if (body.has("isExist")) {
                int isExist = body.optInt("isExist");
                if (isExist == 1) {
                    if (body.has("practice")) {
                        JSONObject jsonPractice = body.getJSONObject("practice");
                        PracticeInfo practiceInfo = new PracticeInfo(jsonPractice);
                        long serverTime = 0L;

                        // server time is taken from the response's Date header
                        try {
                            // An English locale is used so the day and month names in the header
                            // parse the same way on any device locale.
                            DateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
                            // responseHeaders comes from the base class. A missing Date header or
                            // text that does not match the pattern throws, and the exception is
                            // caught below, leaving serverTime at 0.
                            serverTime = sdf.parse(this.responseHeaders.get("Date").get(0)).getTime();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        practiceInfo.setServerTime(serverTime);
                        // isExist can only be 1 on this path.
                        practiceInfo.setIsExist(isExist);
                        return practiceInfo;
                    }

                    return null;
                }
            }

            return null;
        }
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 309, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A cast of null succeeds, so a null parse result handed to this method reaches onSuccess
        // as null.
        this.callback.onSuccess((PracticeInfo)object);
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMessage) {
        if (PatchProxy.proxy(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect, false, 310, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.callback.onFailure(errorCode, errorMessage);
    }

    /**
     * Cancellation sends nothing to the callback.
     */
    @Override
    public void onRequestCancel() {
    }

    @Override
    public boolean onHandleCode(int code, String message, Object object) {
        // Returns false for every code and does no handling of its own.
        return false;
    }
}
