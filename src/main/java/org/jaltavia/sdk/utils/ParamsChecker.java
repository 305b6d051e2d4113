/*
 * Validates SDK input objects before they are used and returns an int code, where 0 means
 * accepted. Each check returns early, so a caller sees only the first failing code even when
 * several fields are bad.
 */
package org.jaltavia.sdk.utils;

import android.content.Context;

import org.jaltavia.sdk.BRTCDef;

public class ParamsChecker {
    /**
     * Matches a whole string made of an optional minus sign followed by one or more digits, such
     * as "-42".
     */
    private static final String signMarchRule = "^-?\\d+$";
    private static final String userIdMatchRule = "^[a-z0-9A-Z-_]{1,64}$";

    public static int checkNetworkQosParam(BRTCDef.BRTCNetworkQosParam qosParam) {
        if (qosParam == null) return -4001;
        if (qosParam.preference == null) return -4002;
        return 0;
    }

    public static int checkEnterRoomParam(BRTCDef.BRTCParams params) {
        if (params == null) return -3316;

        int error = params.isValid();
        if (error != 0) return error;

        // The user id must be 1 to 64 characters, each an ASCII letter, a digit, '-' or '_'.
        if (!params.userId.matches(userIdMatchRule)) {
            return -3319;
        }

        // A sign made only of digits, such as "12345", is refused with -3320.
        if (params.sign.matches(signMarchRule)) {
            return -3320;
        }
        return params.isValid();
    }
    
    public static int checkUserId(String userId) {
        // This is checked before matches, which would throw on a null string.
        if (userId == null) return -3319;
        if (!userId.matches(userIdMatchRule)) {
            return -3319;
        }
        return 0;
    }
    
    public static int checkRenderParams(BRTCDef.BRTCRenderParams renderParams) {
        if (renderParams == null) return -5001;
        
        if (renderParams.rotation == null || renderParams.mirrorType == null || renderParams.fillMode == null) {
            return -5002;
        }
        
        return 0;
    }
    
    public static int checkContext(Context context) {
        if (context == null) return -1;
        return 0;
    }
}
