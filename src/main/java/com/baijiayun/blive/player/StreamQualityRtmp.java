/*
 * Polls a MediaPlayer every two seconds on a Timer thread and reports a possible freeze for one
 * user when the audio queue is empty or video output falls below 5 frames per second.
 * startCheckFreeze starts polling once, and stopCheckFreeze cancels it so it can be started again.
 */
package com.baijiayun.blive.player;

import java.util.Timer;
import java.util.TimerTask;

public class StreamQualityRtmp {
    private MediaPlayer mPlayer;
    private String mUserId;
    private final String TAG = "StreamQualityRtmp";
    private StreamQualityRtmpEvent mStreamQualityRtmpEvent;
    private Timer mReportTimer;

    public interface StreamQualityRtmpEvent {
        void onRemoteFrameFreeze(String userId);
    }

    public StreamQualityRtmp(String userId, MediaPlayer player) {
        mUserId = userId;
        mPlayer = player;
    }

    public void addStreamQualityRtmpEvent(StreamQualityRtmpEvent streamQualityRtmpEvent) {
        mStreamQualityRtmpEvent = streamQualityRtmpEvent;
    }

    /**
     * Add the event listener first, since the task calls it without a null check; a second call
     * while running does nothing.
     */
    public void startCheckFreeze() {
        if (mReportTimer == null) {
            mReportTimer = new Timer();
            mReportTimer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the timer thread and reports again on every tick while the
                        // condition holds.
                        if (mPlayer.isAudioQueueEmpty() || mPlayer.getVideoOutputFps() < 5) {
                            mStreamQualityRtmpEvent.onRemoteFrameFreeze(mUserId);
                        }
                    }
                },
                0,
                2000);
        }
    }

    public void stopCheckFreeze() {
        if (mReportTimer != null) {
            mReportTimer.cancel();
            mReportTimer.purge();
            mReportTimer = null;
        }
    }

}
