/*
 * Resolves the playback address of a replay video and retries failed attempts against the hosts
 * from CCUrlConstants. The constructor stores the four ids so that onRequestFailed can rebuild the
 * same query. retryCount is shared by onRequestFailed and pickHostUrl: it both limits the retries
 * and picks the host. A success is parsed into a ReplayUrlInfo and passed on, and a failure
 * reaches the callback only once no further retry is made.
 */
package com.bokecc.sdk.mobile.live.replay.request;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.pojo.CCUrlConstants;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayUrlInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class ReplayUrlRequest extends BaseRequest2 implements RequestListener{
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String tag = ReplayUrlRequest.class.getSimpleName();

    /**
     * Counts retries already sent; pickHostUrl also uses it to pick the host index.
     */
    private int retryCount = 0;
    private String userId;
    private String videoId;
    private String recordId;
    private String sessionId;
    /**
     * The listener is typed for ReplayUrlInfo, which matches what onParserBody builds.
     */
    public ReplayUrlRequest(String accountId, String videoId, String recordId, String sessionId, RequestCallback2<ReplayUrlInfo> listener) {
        super(listener);
        this.userId = accountId;
        this.videoId = videoId;
        this.recordId = recordId;
        this.sessionId = sessionId;
        requestReplayUrl(accountId, videoId, recordId, sessionId);
    }

    private void requestReplayUrl(String accountId, String videoId, String recordId, String sessionId) {
        if (PatchProxy.proxy(new Object[]{accountId, videoId, recordId, sessionId}, this, changeQuickRedirect, false, 371, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("videoid", videoId);
        params.put("recordId", recordId); // 获取回放的播放地址需要的参数
        // A new random value from 0 to 9999 is added on each attempt, so repeated queries differ.
        params.put("rnd", String.valueOf(new Random().nextInt(10000)));
        params.put("terminal", "4");
        params.put("mp4", "1");
        // The same session id is sent under both token and X-HD-Token.
        params.put("token", sessionId); // sessionId 放在这个字段里
        params.put("X-HD-Token", sessionId); // sessionId 放在这个字段里

        // The timeout is set on each attempt, retries included.
        setTimeout(5000);
        String url = pickHostUrl();
        ELog.i(tag, "requestReplayUrl?url=" + url);
        onGet(url, params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 373, new Class[]{JSONObject.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return new ReplayUrlInfo(jsonObject);
    }

    @Override
    public void onRequestFailed(int i, String s) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{i, s}, this, changeQuickRedirect, false, 375, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }

        // retry on error code 3 or on a 4xx/5xx HTTP status
        boolean needRetry = false;
        // A retry is wanted when the error code is 3, or when the inherited httpCode has three
        // digits starting with 4 or 5; for example 503 retries, while 200 or 0 does not.
        if (i == 3) {
            needRetry = true;
        } else {
            String strCode = String.valueOf(httpCode);
            if (!TextUtils.isEmpty(strCode) && strCode.length() == 3) {
                if (strCode.startsWith("4") || strCode.startsWith("5")) {
                    needRetry = true;
                }
            }
        }
        // All four stored ids must be non-null for a retry; otherwise the failure goes straight to
        // the callback.
        if (needRetry && userId != null && videoId != null && recordId != null && sessionId != null) {
            // Counts 0, 1 and 2 allow a retry, and at 3 the failure is passed on, so one failure
            // chain makes at most four requests.
            if (retryCount < 3) {
                ELog.e(tag, "onRequestFailed?errorCode=" + i + "&errorMsg=" + s + "&userId=" + userId + "&videoId=" + videoId + "&recordId=" + recordId + "&retryCount=" + retryCount);
                // The retry is built before the count increments, so its host comes from the count
                // as it was; for example, the first retry, at count 0, uses index 0.
                requestReplayUrl(userId, videoId, recordId, sessionId);
                retryCount++;
            } else {
                callback.onFailure(i, s);
            }
        } else {
            callback.onFailure(i, s);
        }
    }

    @Override
    public void onRequestSuccess(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 374, new Class[]{Object.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        callback.onSuccess(o);
    }

    @Override
    public void onRequestCancel() {

    }

    private String pickHostUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 372, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The host list is read again on every attempt from a new CCUrlConstants.
        ArrayList<String> replayPlayUrlHostList = new CCUrlConstants().getReplayPlayUrlHostList();
        if (replayPlayUrlHostList != null && replayPlayUrlHostList.size() > 0) {
            // Modulo wraps the count around the list; with two hosts, counts 0, 1, 2 and 3 give
            // indexes 0, 1, 0 and 1.
            int index = retryCount % replayPlayUrlHostList.size();
            if (replayPlayUrlHostList.size() > index) {
                return replayPlayUrlHostList.get(index);
            }
        }
        // Used when the list is null or empty.
        return "https://view.live-service.example/api/record/vod";
    }

    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        return false;
    }

}
