package com.baijiayun.liveuibase.base

import androidx.appcompat.app.AppCompatActivity
import com.baijiayun.liveuibase.listeners.LPRoomListener

/**
 * The room screens' base: the host app's hooks, set once for every room it opens.
 */
abstract class LiveRoomBaseActivity : AppCompatActivity() {

    /**
     * Static, so both listeners outlive any one room screen and stay set until the host replaces
     * them or sets null.
     */
    companion object {
        /** Opens a custom page itself instead of the room's page dialog. */
        @JvmStatic
        var customPageListener: LPRoomListener.LPRoomCustomPageListener? = null

        /** Asked before the room closes; it answers exit or cancel on the callback. */
        @JvmStatic
        var roomExitListener: LPRoomListener.LPRoomExitListener? = null
    }
}
