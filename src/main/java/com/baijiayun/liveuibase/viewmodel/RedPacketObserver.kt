/*
 * Forwards each red-packet event to the router as a pair of true and the packet, posted to
 * action2RedPacketUI.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPRedPacketModel
import com.baijiayun.liveuibase.base.BaseViewModel

class RedPacketObserver(
    liveRoomViewModel: LiveRoomViewModel,
    private val routerViewModel: RouterViewModel
) : BaseViewModel.DisposingObserver<LPRedPacketModel>() {
    override fun onNext(t: LPRedPacketModel) {
        routerViewModel.action2RedPacketUI.value = true to t
    }
}
