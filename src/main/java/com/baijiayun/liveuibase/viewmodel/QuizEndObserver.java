/*
 * Turns each quiz-end message into a quiz status of END paired with the raw payload, set on the
 * router view model. Each emission replaces the previous quiz status value, so the most recent
 * quiz event is what observers read.
 */
package com.baijiayun.liveuibase.viewmodel;

import com.baijiayun.livecore.models.LPJsonModel;
import com.baijiayun.liveuibase.base.BaseViewModel;

import kotlin.Pair;

public final class QuizEndObserver extends BaseViewModel.DisposingObserver<LPJsonModel> {
    private final RouterViewModel routerViewModel;

    QuizEndObserver(LiveRoomViewModel liveRoomViewModel, RouterViewModel routerViewModel) {
        super();
        this.routerViewModel = routerViewModel;
    }

    @Override
    public void onNext(LPJsonModel lpJsonModel) {
        // Publishes the quiz end with its payload.
        routerViewModel.getQuizStatus().setValue(new Pair<>(RouterViewModel.QuizStatus.END, lpJsonModel));
    }
}
