/*
 * Function object that writes each component-destroy model, possibly null, into the router's
 * answerEnd value.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPComponentDestroyModel

internal class ComponentDestroyForwarder(
    private val liveRoomViewModel: LiveRoomViewModel
) : (LPComponentDestroyModel?) -> Unit {
    override fun invoke(model: LPComponentDestroyModel?) {
        liveRoomViewModel.routerViewModel.answerEnd.value = model
    }
}
