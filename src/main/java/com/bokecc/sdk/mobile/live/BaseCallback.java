package com.bokecc.sdk.mobile.live;

/**
 * The answer of one of DWLive's requests: the result, or the error's text.
 */
public interface BaseCallback<T> {
    void onSuccess(T result);

    void onError(String errMsg);
}
