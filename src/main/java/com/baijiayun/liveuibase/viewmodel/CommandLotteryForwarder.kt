/*
 * Function object that pushes each command-lottery start model, possibly null, into the router's
 * actionCommandLotteryStart value.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPCommandLotteryModel

internal class CommandLotteryForwarder(
    private val routerViewModel: RouterViewModel
) : (LPCommandLotteryModel?) -> Unit {
    override fun invoke(model: LPCommandLotteryModel?) {
        routerViewModel.actionCommandLotteryStart.value = model
    }
}
