// The live SDK's error: a code and its message, built from a code, a code and a message, or a throwable.
package com.baijiayun.blive.context;

import java.util.HashMap;
import java.util.Map;

public class BLiveError {
    private static final Map<Integer, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put(-5, "room token reply lacks the token or the services");
        MESSAGES.put(-6, "invalid address or stream parameters");
        MESSAGES.put(-15, "room token request failed");
        MESSAGES.put(-48, "room server host unknown");
        MESSAGES.put(-69, "rtc room error");
        MESSAGES.put(-70, "rtc room left or connection lost");
        MESSAGES.put(-72, "only an anchor may publish or view rtc streams");
        MESSAGES.put(-73, "stream pull retries exhausted");
    }

    private final int code;
    private final String message;

    public BLiveError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static BLiveError getNewError(int code) {
        return new BLiveError(code, MESSAGES.containsKey(code) ? MESSAGES.get(code) : "");
    }

    public static BLiveError getNewError(int code, String message) {
        return new BLiveError(code, message);
    }

    /** A failed request counts as a network failure (-1), as the network check reports it. */
    public static BLiveError getNewError(Throwable throwable) {
        return new BLiveError(-1, throwable.getMessage() == null ? throwable.toString() : throwable.getMessage());
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
