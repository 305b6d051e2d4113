/*
 * Requests the RTMP pull-stream address for a live session, retries failed attempts and rotates
 * through backup hosts. The constructor stores the three ids and calls requestPlayUrl, which
 * builds the query, picks a host with selectHostUrl and sends a GET with this object as listener.
 * onRequestFailed decides whether to retry. A retry calls requestPlayUrl again and then increments
 * retryCount, which selectHostUrl uses to choose the host. The final result or failure goes to the
 * RequestCallback2.
 */
package com.bokecc.sdk.mobile.live.request;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.network.http.base.ApiPaths;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.pojo.CCUrlConstants;
import com.bokecc.sdk.mobile.live.pojo.LivePlayUrlInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 直播拉流地址请求
 */
public class LivePlayUrlRequest extends BaseRequest2<LivePlayUrlInfo> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LivePlayUrlRequest(String userId, String roomId, String sessionId, RequestCallback2<LivePlayUrlInfo> callback) {
        super(callback);
        // The ids are stored before the first request because onRequestFailed reuses them for
        // retries and refuses to retry when any of them is null.
        this.userId = userId;
        this.roomId = roomId;
        this.sessionId = sessionId;
        requestPlayUrl(userId, roomId, sessionId);
    }

    private void requestPlayUrl(String userId, String roomId, String sessionId) {
        if (PatchProxy.proxy(new Object[]{userId, roomId, sessionId}, this, changeQuickRedirect, false, 299,
                new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("accountId", userId);
        params.put("roomId", roomId);
        params.put("sessionId", sessionId);
        params.put("types", "rtmp");
        params.put("platform", "2");
        params.put("terminal", "1");
        // Every attempt, the first and each retry, sets the same timeout before it is sent.
        setTimeout(5000);
        String url = selectHostUrl();
        ELog.i(TAG, "requestLivePlayUrl?url=" + url);
        onGet(url, params, this);
    }


    @Override
    public Object onParserBody(JSONObject data) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 301,
                new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return new LivePlayUrlInfo(data);
    }

    private static final String TAG = "CCPlayUrlRequest";

    private String userId;
    private String roomId;
    private String sessionId;
    /**
     * Counts the retries already sent; it caps retries at 3 and picks the host index in
     * selectHostUrl.
     */
    private int retryCount = 0;

    @Override
    public void onRequestFailed(int statusCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(statusCode), errorMsg}, this, changeQuickRedirect, false, 303,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        // 错误码为3或HTTP状态为4xx/5xx时重试，最多3次
        boolean isNeedRetry = statusCode == 3;
        if (!isNeedRetry) {
            String httpCodeString = String.valueOf(httpCode);
            // The text check accepts any three-digit httpCode that starts with 4 or 5, which is
            // 400 through 599: 503 becomes "503" and triggers a retry, while 200 or -1 do not.
            if (!TextUtils.isEmpty(httpCodeString) && httpCodeString.length() == 3 && (httpCodeString.startsWith("4") || httpCodeString.startsWith("5"))) {
                isNeedRetry = true;
            }
        }
        // A failure that cannot be retried, or a missing id, goes straight to the callback and
        // leaves retryCount unchanged.
        if (!isNeedRetry || userId == null || roomId == null || sessionId == null) {
            callback.onFailure(statusCode, errorMsg);
            return;
        }
        if (retryCount < 3) {
            ELog.e(TAG, "onRequestFailed?i=" + statusCode + "&s=" + errorMsg + "&userId=" + userId + "&roomId=" + roomId + "&sessionId=" + sessionId + "&retryCount=" + retryCount);
            // The retry URL is chosen before retryCount is incremented. With two backup hosts the
            // four attempts use indices 0, 0, 1 and 0, and the failure after the third retry is
            // reported.
            requestPlayUrl(userId, roomId, sessionId);
            retryCount++;
        } else {
            callback.onFailure(statusCode, errorMsg);
        }
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 302,
                new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        // Success is reported the same way after retries, and retryCount is not reset.
        callback.onSuccess((LivePlayUrlInfo) object);
    }

    // 按重试次数轮换备用地址，无备用地址时使用默认地址
    private String selectHostUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 300,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String url = "https://rooms.streamhost.example" + ApiPaths.LIVE_PLAY_URL;
        // A new CCUrlConstants is created on every call, so the host list is fetched again for
        // each attempt.
        CCUrlConstants CCUrlConstants = new CCUrlConstants();
        ArrayList<String> hostList = CCUrlConstants.getLivePlayUrlHostList();
        if (hostList != null && hostList.size() > 0) {
            // The index wraps with modulo: with three hosts and retryCount 4 the chosen host is at
            // position 1.
            int position = retryCount % hostList.size();
            if (hostList.size() > position) {
                url = hostList.get(position);
            }
        }
        return url;
    }

    @Override
    public boolean onHandleCode(int httpCode, String msg, Object jsonRet) {
        return false;
    }

    @Override
    public void onRequestCancel() {

    }
}
