/*
 * Hides the timer on each timer-end signal by setting showTimer to false with a new empty timer
 * model. The value therefore never carries a null model, and the router view model is the only
 * state touched.
 */
package com.baijiayun.liveuibase.viewmodel;

import com.baijiayun.livecore.models.LPBJTimerModel;
import com.baijiayun.liveuibase.base.BaseViewModel;

import kotlin.Pair;

public final class TimerEndObserver extends BaseViewModel.DisposingObserver<Boolean> {
    private final RouterViewModel routerViewModel;

    TimerEndObserver(LiveRoomViewModel liveRoomViewModel, RouterViewModel routerViewModel) {
        super();
        this.routerViewModel = routerViewModel;
    }

    @Override
    public void onNext(Boolean value) {
        // Any emission hides the timer; the value is ignored and an empty timer model fills the
        // pair.
        routerViewModel.getShowTimer().setValue(new Pair<>(false, new LPBJTimerModel()));
    }
}
