/*
 * Passes each received answer-racer end event unchanged into the router's responderEnd value, so
 * whatever observes that value learns the race ended.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPAnswerRacerEndModel
import com.baijiayun.liveuibase.base.BaseViewModel

class AnswerRacerEndObserver(
    liveRoomViewModel: LiveRoomViewModel,
    private val routerViewModel: RouterViewModel
) : BaseViewModel.DisposingObserver<LPAnswerRacerEndModel>() {
    override fun onNext(t: LPAnswerRacerEndModel) {
        routerViewModel.responderEnd.value = t
    }
}
