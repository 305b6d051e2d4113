/*
 * Bridges the live room's phone roll call callbacks into router view model LiveData. A roll call
 * sets showRollCall to the countdown and answer callback, and a timeout writes dismissRollCall.
 * Both are plain setValue calls, so the listener must be invoked on the main thread.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.listener.OnPhoneRollCallListener

class RollCallForwarder(
    private val routerViewModel: RouterViewModel
) : OnPhoneRollCallListener {
    override fun onRollCall(time: Int, rollCallListener: OnPhoneRollCallListener.RollCall) {
        // Pairs the countdown time with the callback object that the UI uses to answer the roll
        // call.
        routerViewModel.showRollCall.value = Pair(time, rollCallListener)
    }

    /**
     * A timeout only sets dismissRollCall to false; showRollCall keeps its last pair.
     */
    override fun onRollCallTimeOut() {
        routerViewModel.dismissRollCall.value = false
    }
}
