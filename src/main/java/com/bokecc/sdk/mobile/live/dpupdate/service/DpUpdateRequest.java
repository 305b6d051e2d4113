/*
 * Fetches the dp update configuration. Constructing the object at once issues a GET through
 * BaseRequest2.onGet, with fixed device, business and dp version parameters plus the caller's
 * deviceVersion, and registers the object itself as the request listener. onParserBody turns the
 * response JSON into a ResponseBean.DataDTO, and the success and failure callbacks forward to the
 * RequestCallback2 given at construction. Each overriding method with a body first offers its call
 * to PatchProxy and returns early when that reports the call as supported.
 */
package com.bokecc.sdk.mobile.live.dpupdate.service;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.dp.ResponseBean;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.logging.ELog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取dp更新配置信息
 */
public class DpUpdateRequest extends BaseRequest2 implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RequestCallback2<ResponseBean.DataDTO> listener;

    public DpUpdateRequest(String deviceVersion, RequestCallback2<ResponseBean.DataDTO> listener) {
        // The listener is stored before onGet runs, so it is already in place for any callback the
        // request leads to.
        this.listener = listener;
        Map params = new HashMap<>();
        params.put("deviceType", "1");
        params.put("businessType", "2001");
        params.put("deviceVersion", deviceVersion);
        params.put("dpVersion", "2");
        onGet("https://api.streaming-service.example/live/interaction/initialize/dp", params, this);
    }

    @Override
    public Object onParserBody(JSONObject json) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 680, new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return new ResponseBean.DataDTO(json);
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 681, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i("DpUpdateRequest", "onRequestSuccess");
        // A null listener is accepted; results and failures are then only logged.
        if (this.listener != null) {
            // The cast expects the DataDTO that onParserBody builds.
            this.listener.onSuccess((ResponseBean.DataDTO) data);
        }

    }

    @Override
    public void onRequestFailed(int code, String message) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 682, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i("DpUpdateRequest", "onRequestFailed=" + code);
        if (this.listener != null) {
            this.listener.onFailure(code, message);
        }

    }

    /**
     * Always returns false, whatever the code.
     */
    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }

    @Override
    public void onRequestCancel() {
    }
}
