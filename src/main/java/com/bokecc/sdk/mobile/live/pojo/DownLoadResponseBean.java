package com.bokecc.sdk.mobile.live.pojo;

/**
 * The outcome of a download: success, or the HTTP code (or -1) and the reason.
 */
public class DownLoadResponseBean {
    private final boolean success;
    private final int code;
    private final String msg;

    public DownLoadResponseBean(boolean success, int code, String msg) {
        this.success = success;
        // code is the HTTP status, or -1 when the failure has none; success holds only for 2xx.
        this.code = code;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
