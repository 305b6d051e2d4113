// Stand-in for the player SDK's seek listener (seconds).
package com.baijiayun.videoplayer.listeners;

public interface OnSeekCompleteListener {
    void onSeekComplete(int currentTime, int seekTime);
}
