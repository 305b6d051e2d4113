/*
 * Forwards each quiz start message to the router view model as a START quiz status with its
 * payload. The quiz observers all write the same quiz status LiveData, so START, RES, SOLUTION and
 * END overwrite one another in arrival order.
 */
package com.baijiayun.liveuibase.viewmodel;

import com.baijiayun.livecore.models.LPJsonModel;
import com.baijiayun.liveuibase.base.BaseViewModel;

import kotlin.Pair;

public final class QuizStartObserver extends BaseViewModel.DisposingObserver<LPJsonModel> {
    private final RouterViewModel routerViewModel;

    QuizStartObserver(LiveRoomViewModel liveRoomViewModel, RouterViewModel routerViewModel) {
        super();
        this.routerViewModel = routerViewModel;
    }

    @Override
    public void onNext(LPJsonModel lpJsonModel) {
        // Publishes a quiz start with the raw payload for the quiz UI.
        routerViewModel.getQuizStatus().setValue(new Pair<>(RouterViewModel.QuizStatus.START, lpJsonModel));
    }
}
