/*
 * Closes the live room activity through its superFinish, whether the exit prompt is confirmed or
 * cancelled.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.liveuibase.listeners.LPRoomListener

class RoomExitFinishCallback(private val activity: LiveRoomActivity) :
    LPRoomListener.LPRoomExitCallback {
    // Both paths call the base class finish(), bypassing LiveRoomActivity's own finish()
    override fun exit() {
        activity.superFinish()
    }

    override fun cancel() {
        activity.superFinish()
    }
}
