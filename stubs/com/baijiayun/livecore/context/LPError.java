// Stand-in for the live core's error: a code and its message.
package com.baijiayun.livecore.context;

public class LPError {
    public static final int CODE_ERROR_ROOM_NOT_FOUND = -32;

    private final int code;
    private final String message;

    public LPError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
