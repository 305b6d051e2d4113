/*
 * Function object that hands each roll call result model, unchanged and unfiltered, to the router
 * view model's actionRollCallResult LiveData.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPRoomRollCallResultModel

internal class RollCallResultForwarder(
    private val routerViewModel: RouterViewModel
) : (LPRoomRollCallResultModel) -> Unit {
    override fun invoke(model: LPRoomRollCallResultModel) {
        // Uses setValue, so invoke must run on the main thread.
        routerViewModel.actionRollCallResult.value = model
    }
}
