package com.baijiayun.liveuibase.ascamera

/**
 * The host of the as-camera screens' error page: it enters the room again, says whether it is
 * reconnecting, and closes the error page.
 */
interface AsCameraListener {
    val isReconnect: Boolean

    /**
     * needJumpToSignIn and userInteraction are separate flags chosen by the caller.
     */
    fun reEnterRoom(needJumpToSignIn: Boolean, userInteraction: Boolean)

    fun dismissErrorDlg()
}
