// Stand-in for the player SDK's playing-time listener (seconds).
package com.baijiayun.videoplayer.listeners;

public interface OnPlayingTimeChangeListener {
    void onPlayingTimeChange(int currentTime, int duration);
}
