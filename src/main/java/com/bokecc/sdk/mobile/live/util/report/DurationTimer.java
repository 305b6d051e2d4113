/*
 * Accumulates wall-clock time over start/stop spans and counts the starts marked countable. While
 * paused, start does not count and stop discards the span. Every stop clears the pause flag.
 */
package com.bokecc.sdk.mobile.live.util.report;

public class DurationTimer {

    private long startTime;
    private long totalTime;
    private int count;
    private boolean paused = false;

    public void start(boolean countable) {
        startTime = System.currentTimeMillis();
        if (!paused && countable) {
            count++;
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void reset() {
        totalTime = 0;
        count = 0;
        startTime = 0;
    }

    public int getCount() {
        return count;
    }

    public void stop() {
        // A stop with no start since the last stop or reset adds nothing. Example: start at 1000
        // and stop at 4000 add 3000. A second start before stop restarts the span.
        if (startTime > 0) {
            if (!paused) {
                long endTime = System.currentTimeMillis();
                totalTime = totalTime + (endTime - startTime);
            }
            startTime = 0;
        }
        paused = false;
    }

}
