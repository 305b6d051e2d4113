/*
 * Forwards answer-start models to routerViewModel. LiveRoomViewModel subscribes it after
 * observeOn(mainThread), which meets the main-thread rule stated below.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPAnswerModel

/**
 * Mirrors each LPAnswerModel into answerStart; setValue must be called on the main thread.
 */
internal class AnswerStartForwarder(
    private val routerViewModel: RouterViewModel
) : (LPAnswerModel) -> Unit {
    override fun invoke(model: LPAnswerModel) {
        routerViewModel.answerStart.value = model
    }
}
