/*
 * Submits a viewer's filled-in lottery information with a POST and reports the raw JSON response
 * text to a RequestCallback2<String>. The constructor turns the list of LotteryCommitInfo entries
 * into a JSON array string in the form body. It also puts the account and room ids in a separate
 * header map and sends the request at once. getRequestHeaders adds the stored token as X-HD-Token
 * to the base headers, and the listener overrides forward the outcome after checking PatchProxy.
 */
package com.bokecc.sdk.mobile.live.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.network.http.base.ApiPaths;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.pojo.LotteryCommitInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交填写信息请求
 */
public class LotteryCommitRequest extends BaseRequest2<String> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LotteryCommitRequest(String userId, String roomId, String lotteryId, String
            wToken, List<LotteryCommitInfo> collectInfos, RequestCallback2<String> callback) {
        super(callback);
        token = wToken;
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("lotteryId", lotteryId);
        // Each entry becomes an object holding index and value, and the whole array is sent as one
        // string field. An empty list sends "[]", and a null list throws from the loop before any
        // request is made.
        JSONArray jsonArray = new JSONArray();
        try {
            for (LotteryCommitInfo lotteryCommitInfo : collectInfos) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("index",  lotteryCommitInfo.getIndex());
                jsonObject1.put("value",  lotteryCommitInfo.getValue());
                jsonArray.put(jsonObject1);
            }
            bodyMap.put("collectInfos", jsonArray.toString());
        } catch (JSONException e) {
            ELog.e("CCLotteryCommitRequest", "CCLotteryCommitRequest:" + e.toString());
        }
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("accountId", userId);
        headerMap.put("roomid", roomId);
        String url = "https://rooms.streamhost.example" + ApiPaths.LOTTERY_COMMIT;
        // The ids are passed in the header-map argument rather than the body, and the room key is
        // spelled in lowercase as roomid.
        onPost(url, null, headerMap, bodyMap, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 285,
                new Class[0], Map.class);
        if (result.isSupported) {
            return (Map<String, String>) result.result;
        }
        Map<String, String> sDefaultHeaders = super.getRequestHeaders();
        sDefaultHeaders.put("X-HD-Token", token);
        return sDefaultHeaders;
    }

    @Override
    public boolean onHandleCode(int httpCode, String msg, Object jsonRet) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject data) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 286,
                new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // The body is returned unparsed as its JSON text, which is the String the callback
        // receives.
        return data.toString();
    }

    @Override
    public void onRequestFailed(int statusCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(statusCode), errorMsg}, this, changeQuickRedirect, false, 288,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        callback.onFailure(statusCode, errorMsg);
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 287,
                new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        callback.onSuccess((String) object);
    }

    @Override
    public void onRequestCancel() {

    }
}
