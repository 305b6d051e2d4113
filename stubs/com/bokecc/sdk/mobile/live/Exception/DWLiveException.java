// Stand-in for the CC live SDK's error: what a live or replay login answers when it fails.
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends Exception {
    private final ErrorCode errorCode;

    public DWLiveException(String message) {
        super(message);
        this.errorCode = null;
    }

    public DWLiveException(ErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
