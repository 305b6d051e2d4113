/*
 * Adapts the shared BaseRequest to this SDK's JSON replies: parserTask reads the body, records
 * resultCode and resultMsg, and hands the useful JSON object to the listener's onParserBody, while
 * finishTask decides success or failure from that code. Outgoing calls get common headers,
 * including a token shared by every instance, and GET and POST add a tpl value from stored
 * preferences. Each method first asks PatchProxy and skips its own body when the proxy reports it
 * handled the call.
 */
package com.bokecc.sdk.mobile.live.replay.request2;

import android.content.Context;

import com.bokecc.common.http.BaseRequest;
import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.pojo.DeviceInfo;
import com.bokecc.sdk.mobile.live.util.SPUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BaseRequest2<T> extends BaseRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected RequestCallback2<T> callback;
    /**
     * Compared with resultCode in finishTask; parserTask sets 0 on either success form.
     */
    public final int successCode = 0;
    protected int resultCode;
    protected String resultMsg;
    /**
     * Static, so one token value is sent by every request instance; it starts empty.
     */
    protected static String accessToken = "";
    private static final String SUCCESS_KEY = "success";
    private static final String RESULT_KEY = "result";
    private static final String MSG_KEY = "msg";
    private static final String DATAS_KEY = "datas";
    public static final String TPL_PARAM = "tpl";

    /**
     * Every constructor starts at -1 and default_error, so a reply that never sets them counts as
     * a failure.
     */
    public BaseRequest2(RequestCallback2<T> callback){
        resultCode = -1;
        resultMsg = "default_error";
        this.callback = callback;
    }

    public BaseRequest2(Context context, RequestCallback2<T> callback) {
        super(context);
        resultCode = -1;
        resultMsg = "default_error";
        this.callback = callback;
    }
    
    public BaseRequest2(){
        resultCode = -1;
        resultMsg = "default_error";
    }

    @Override
    public void finishTask(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 259, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        // onHandleCode returning true claims the outcome and skips both branches; without a
        // listener a failure only shows resultMsg as a toast and a success does nothing.
        if (requestListener == null || !requestListener.onHandleCode(resultCode, resultMsg, object)) {
            if (resultCode == successCode) {
                if (requestListener != null) {
                    requestListener.onRequestSuccess(object);
                }
            } else {
                if (requestListener != null) {
                    requestListener.onRequestFailed(resultCode, resultMsg);
                } else
                    Tools.showToast(resultMsg, false);
            }
        }
    }

    // Success is reported either by a "success" flag or by result "OK"; errors come in "error", "errorCode" or "msg".
    @Override
    public Object parserTask(String body) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 258,
                new Class[]{String.class}, Object.class);
        if (patchResult.isSupported) {
            return patchResult.result;
        }
        // A body that is not a JSON object throws JSONException from here to the caller.
        JSONObject jsonObject = new JSONObject(body);
        boolean success = jsonObject.optBoolean(SUCCESS_KEY);
        // optString yields an empty string when result is missing, so the equals check below
        // cannot hit null.
        String result = jsonObject.optString(RESULT_KEY);
        if(success){
            resultCode = 0;
            resultMsg = jsonObject.optString(MSG_KEY);
            // datas wins over data; if the key holds something other than an object, such as an
            // array, the whole root object is passed on instead.
            if(!jsonObject.isNull(DATAS_KEY)){
                JSONObject datas = jsonObject.optJSONObject(DATAS_KEY);
                if(datas != null){
                    return requestListener.onParserBody(datas);
                }else{
                    return requestListener.onParserBody(jsonObject);
                }
            } else if (!jsonObject.isNull("data")) {
                JSONObject datas = jsonObject.optJSONObject("data");
                if (datas != null) {
                    return requestListener.onParserBody(datas);
                } else {
                    return requestListener.onParserBody(jsonObject);
                }
            }else{
                return requestListener.onParserBody(jsonObject);
            }
        }else if(result.equals("OK")){
            // This branch leaves resultMsg as it was and does not look at a data key.
            resultCode = 0;
            if(!jsonObject.isNull(DATAS_KEY)){
                if(jsonObject.optJSONObject(DATAS_KEY) != null){
                    return requestListener.onParserBody(jsonObject.getJSONObject(DATAS_KEY));
                }else{
                    return requestListener.onParserBody(jsonObject);
                }
            }else{
                return requestListener.onParserBody(jsonObject);
            }
        }else {
            if(jsonObject.has("error")){
                JSONObject errorObject = jsonObject.optJSONObject("error");
                if(errorObject != null){
                    // A missing or zero code falls back to errorCode; for example an error with
                    // code 0 and errorCode 301 gives resultCode 301.
                    resultCode = errorObject.optInt("code");
                    if (resultCode == 0) {
                        resultCode = errorObject.optInt("errorCode");
                    }
                    resultMsg = errorObject.optString(MSG_KEY);
                }else{
                    resultCode = -1;
                    resultMsg = jsonObject.optString(MSG_KEY);
                }
            }else{
                // errorCode takes priority and then msg is not read; with neither key, resultCode
                // keeps its earlier value, -1 unless set before.
                if(jsonObject.has("errorCode")){
                    resultCode = jsonObject.optInt("errorCode");
                } else if(jsonObject.has(MSG_KEY)){
                    resultMsg = jsonObject.optString(MSG_KEY);
                }
            }
            return null;
        }
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 257, new Class[0],
                Map.class);
        if (result.isSupported) {
            return (Map<String, String>) result.result;
        }
        // A fresh map is built per call, so a changed token is picked up by the next request.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("version", Tools.getVersionName());
        headers.put("SDKVersion", "3.21.1");
        // DeviceInfo is created lazily and kept on DWLiveEngine, so later requests reuse it.
        if (DWLiveEngine.deviceInfo == null) {
            DWLiveEngine.deviceInfo = new DeviceInfo();
        }
        // Both device values are URL-encoded with the platform default charset so they can travel
        // in a header.
        headers.put("ClientID", URLEncoder.encode(DWLiveEngine.deviceInfo.getAndroidId()));
        headers.put("phoneInfo", URLEncoder.encode(DWLiveEngine.deviceInfo.getPhoneInfo()));
        // The same token goes out under two header names.
        headers.put("token", accessToken);
        headers.put("X-HD-Token", accessToken);
        return headers;
    }

    /**
     * Writes tpl into the given map in place, or into a new map when params is null; with no
     * stored value, tpl is 20, sent as the string "20".
     */
    private Map<String, String> addTplParam(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 260,
                new Class[]{Map.class}, Map.class);
        if (result.isSupported) {
            return (Map<String, String>) result.result;
        }
        if (params == null) {
            params = new HashMap<String, String>();
        }
        params.put(TPL_PARAM, String.valueOf(SPUtil.getInstance().getInt(TPL_PARAM, 20)));
        return params;
    }

    @Override
    public void onGet(String url, Map params, RequestListener requestListener) {
        if (PatchProxy.proxy(new Object[]{url, params, requestListener}, this, changeQuickRedirect, false, 261,
                new Class[]{String.class, Map.class, RequestListener.class}, void.class).isSupported) {
            return;
        }
        // The map returned by addTplParam is passed on, so a null params still sends tpl.
        super.onGet(url, addTplParam(params), requestListener);
    }

    public void post(String url, Map<String, String> params, Map args, Map<String, String> headers, RequestListener requestListener) {
        if (PatchProxy.proxy(new Object[]{url, params, args, headers, requestListener}, this, changeQuickRedirect, false, 262,
                new Class[]{String.class, Map.class, Map.class, Map.class, RequestListener.class}, void.class).isSupported) {
            return;
        }
        // tpl is written into args in place before args is posted.
        addTplParam(args);
        super.onPost(url, args, (Map) headers, requestListener);
    }
    
    
}
