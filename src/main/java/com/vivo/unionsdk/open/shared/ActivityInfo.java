package com.vivo.unionsdk.open.shared;

/**
 * An activity of the host and the last lifecycle step it was seen in.
 */
public class ActivityInfo {
    /**
     * ActivityInfoRecorder sets only these five values. A destroyed activity is removed rather
     * than given a state.
     */
    public static final int CREATED = 1;
    public static final int STARTED = 2;
    public static final int RESUMED = 3;
    public static final int PAUSED = 5;
    public static final int STOPPED = 6;

    public final String className;
    public int state;

    public ActivityInfo(String className, int state) {
        this.className = className;
        this.state = state;
    }
}
