/*
 * Publishes each quiz solution message as a SOLUTION quiz status paired with its payload on the
 * router view model. It replaces whatever quiz status was set before and keeps no state of its
 * own.
 */
package com.baijiayun.liveuibase.viewmodel;

import com.baijiayun.livecore.models.LPJsonModel;
import com.baijiayun.liveuibase.base.BaseViewModel;

import kotlin.Pair;

public final class QuizSolutionObserver extends BaseViewModel.DisposingObserver<LPJsonModel> {
    private final RouterViewModel routerViewModel;

    QuizSolutionObserver(LiveRoomViewModel liveRoomViewModel, RouterViewModel routerViewModel) {
        super();
        this.routerViewModel = routerViewModel;
    }

    @Override
    public void onNext(LPJsonModel lpJsonModel) {
        // Publishes the quiz solution with its payload.
        routerViewModel.getQuizStatus().setValue(new Pair<>(RouterViewModel.QuizStatus.SOLUTION, lpJsonModel));
    }
}
