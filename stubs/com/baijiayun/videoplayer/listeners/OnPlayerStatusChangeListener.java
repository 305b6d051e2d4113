// Stand-in for the player SDK's status listener.
package com.baijiayun.videoplayer.listeners;

import com.baijiayun.videoplayer.player.PlayerStatus;

public interface OnPlayerStatusChangeListener {
    void onStatusChange(PlayerStatus status);
}
