// The live SDK's error: a code and its message, built from a code, a code and a message, or a throwable.
package com.baijiayun.blive.context;

import java.util.HashMap;
import java.util.Map;

public class BLiveError {
    private static final Map<Integer, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put(-5, "房间token返回缺少token或服务信息");
        MESSAGES.put(-6, "地址或拉流参数错误");
        MESSAGES.put(-15, "获取房间token失败");
        MESSAGES.put(-48, "roomserver地址无法解析");
        MESSAGES.put(-69, "rtc房间出错");
        MESSAGES.put(-70, "rtc房间已断开");
        MESSAGES.put(-72, "非主播身份不能推流或观看rtc流");
        MESSAGES.put(-73, "拉流重试次数已达上限");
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
