// Stand-in for the CC video SDK's playback error, handed to OnDreamWinErrorListener.
package com.bokecc.sdk.mobile.exception;

public class HuodeException extends Exception {
    private final int intErrorCode;

    public HuodeException(int intErrorCode, String message) {
        super(message);
        this.intErrorCode = intErrorCode;
    }

    public int getIntErrorCode() {
        return intErrorCode;
    }
}
