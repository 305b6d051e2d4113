// Stand-in for the live core's error: a code and a message.
package com.baijiayun.livecore.context;

public class LPError {
    public static final int CODE_ERROR_ROOM_NOT_FOUND = -32;

    private final long code;
    private final String message;

    public LPError(long code, String message) {
        this.code = code;
        this.message = message;
    }

    public long getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
