package com.bokecc.sdk.mobile.live.Exception;

/**
 * Error codes of the live and replay SDK, as its callbacks report them.
 */
public enum ErrorCode {
    SUCCESS(0),
    PROCESS_FAIL(1),
    NOT_LOGIN(2),
    CONNECT_SERVICE_FAILED(3),
    GET_PLAY_URL_FAILED(4),
    GET_META_DATA_FAILED(5),
    GET_CHAT_FAILED(6),
    GET_QUESTIONNAIRE_FAILED(7);

    /**
     * getCode returns this number; SUCCESS alone is 0 and every failure is above it.
     */
    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
