/*
 * Function object that posts each lottery result, possibly null, to the router's action2Lottery
 * value.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPLotteryResultModel

internal class LotteryResultForwarder(
    private val routerViewModel: RouterViewModel
) : (LPLotteryResultModel?) -> Unit {
    override fun invoke(model: LPLotteryResultModel?) {
        routerViewModel.action2Lottery.value = model
    }
}
