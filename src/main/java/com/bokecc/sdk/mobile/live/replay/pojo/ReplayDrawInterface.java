package com.bokecc.sdk.mobile.live.replay.pojo;

/**
 * What a replay draws on its document at a time of the recording (a page change or an
 * animation step); the replay plays them in the order of their times.
 */
public interface ReplayDrawInterface {
    /** Seconds into the recording. */
    int getTime();
}
