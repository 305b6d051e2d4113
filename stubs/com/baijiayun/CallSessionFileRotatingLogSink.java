// Stand-in for the media engine's rotating log file sink (written by native code, not rebuilt): keeps its settings.
package com.baijiayun;

public class CallSessionFileRotatingLogSink {
    private final String dirPath;
    private final int maxFileSize;
    private final Logging.Severity severity;

    public CallSessionFileRotatingLogSink(String dirPath, int maxFileSize, Logging.Severity severity) {
        this.dirPath = dirPath;
        this.maxFileSize = maxFileSize;
        this.severity = severity;
    }

    public void dispose() { }
}
