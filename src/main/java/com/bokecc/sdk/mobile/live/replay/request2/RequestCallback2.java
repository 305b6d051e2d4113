package com.bokecc.sdk.mobile.live.replay.request2;

/**
 * The caller's side of a BaseRequest2: the parsed result, or the failure's code and message.
 */
public interface RequestCallback2<T> {
    void onSuccess(T result);

    /**
     * A failure gives the caller only a code and a message, no result.
     */
    void onFailure(int code, String msg);
}
