/*
 * Passes each answer-racer start event from the live room to routerViewModel's responder start
 * LiveData, where the responder screens pick it up.
 */
package com.baijiayun.liveuibase.viewmodel;

import com.baijiayun.livecore.models.LPAnswerRacerStartModel;
import com.baijiayun.liveuibase.base.BaseViewModel;

public final class AnswerRacerStartObserver extends BaseViewModel.DisposingObserver<LPAnswerRacerStartModel> {
    private final RouterViewModel routerViewModel;

    /**
     * Package-private: LiveRoomViewModel.subscribe builds it and delivers its events on the main
     * thread, which setValue requires.
     */
    AnswerRacerStartObserver(LiveRoomViewModel liveRoomViewModel, RouterViewModel routerViewModel) {
        super();
        this.routerViewModel = routerViewModel;
    }

    @Override
    public void onNext(LPAnswerRacerStartModel lpAnswerRacerStartModel) {
        // Forwards the responder start model to the router.
        routerViewModel.getResponderStart().setValue(lpAnswerRacerStartModel);
    }
}
