// Stand-in for the media engine's logging: reports go to android.util.Log and to an injected Loggable.
package com.baijiayun;

import android.util.Log;

public class Logging {
    public enum Severity { LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE }

    private static Loggable loggable;
    private static Severity loggableSeverity = Severity.LS_NONE;
    private static Severity debugSeverity = Severity.LS_NONE;

    public static synchronized void injectLoggable(Loggable l, Severity severity) {
        loggable = l;
        loggableSeverity = severity;
    }

    public static synchronized void deleteInjectedLoggable() { loggable = null; }

    public static void enableLogToDebugOutput(Severity severity) { debugSeverity = severity; }

    /**
     * Empty here; the engine's call turns on time stamps in its native log.
     */
    public static void enableLogTimeStamps() { }

    public static void enableLogThreads() { }

    public static void report(Severity severity, String tag, String message) {
        Loggable l = loggable;
        if (l != null && severity.ordinal() >= loggableSeverity.ordinal()) {
            l.onLogMessage(message, severity, tag);
        }
        if (severity.ordinal() >= debugSeverity.ordinal()) {
            Log.println(severity == Severity.LS_ERROR ? Log.ERROR : severity == Severity.LS_WARNING ? Log.WARN : Log.INFO, tag, message);
        }
    }
}
