package com.bokecc.common.http.listener;

import org.json.JSONObject;

/**
 * What a request hands its answer to: the body's payload to parse, then the outcome.
 */
public interface RequestListener {
    Object onParserBody(JSONObject data) throws Exception;

    /** Returns true when the code is handled here and the default success/failure dispatch is skipped. */
    boolean onHandleCode(int code, String msg, Object data);

    void onRequestSuccess(Object data);

    void onRequestFailed(int code, String error);

    void onRequestCancel();
}
