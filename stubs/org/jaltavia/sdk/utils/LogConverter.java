// Stand-in for the real-time media SDK's log level conversions (SDK level, android.util.Log priority, engine severity).
package org.jaltavia.sdk.utils;

import android.util.Log;

import com.baijiayun.Logging;

import org.jaltavia.sdk.BRTCDef;

public class LogConverter {
    public static int convertToLogUtilLogLevel(BRTCDef.BRTCLogLevel level) {
        switch (level) {
            case BRTCLogLevelVerbose: return Log.VERBOSE;
            case BRTCLogLevelDebug: return Log.DEBUG;
            case BRTCLogLevelInfo: return Log.INFO;
            case BRTCLogLevelWarn: return Log.WARN;
            case BRTCLogLevelError: return Log.ERROR;
            default: return Log.ASSERT + 1;
        }
    }

    /** The level of an ordinal; out of range values are clamped to the nearest level. */
    public static BRTCDef.BRTCLogLevel convertIntToBRTCLogLevel(int value) {
        BRTCDef.BRTCLogLevel[] levels = BRTCDef.BRTCLogLevel.values();
        return levels[Math.max(0, Math.min(levels.length - 1, value))];
    }

    /** True when a message of this severity is to be logged at this level. */
    public static boolean compareLogLevel(BRTCDef.BRTCLogLevel level, Logging.Severity severity) {
        Logging.Severity min;
        switch (level) {
            case BRTCLogLevelVerbose:
            case BRTCLogLevelDebug: min = Logging.Severity.LS_VERBOSE; break;
            case BRTCLogLevelInfo: min = Logging.Severity.LS_INFO; break;
            case BRTCLogLevelWarn: min = Logging.Severity.LS_WARNING; break;
            case BRTCLogLevelError: min = Logging.Severity.LS_ERROR; break;
            default: return false;
        }
        return severity.ordinal() >= min.ordinal();
    }
}
