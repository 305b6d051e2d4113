/*
 * Shows the timer whenever a timer model arrives by setting showTimer to true with that model.
 * TimerEndObserver writes the same LiveData with false, so the latest start or end decides
 * visibility.
 */
package com.baijiayun.liveuibase.viewmodel;

import com.baijiayun.livecore.models.LPBJTimerModel;
import com.baijiayun.liveuibase.base.BaseViewModel;

import kotlin.Pair;

public final class TimerStartObserver extends BaseViewModel.DisposingObserver<LPBJTimerModel> {
    private final RouterViewModel routerViewModel;

    TimerStartObserver(LiveRoomViewModel liveRoomViewModel, RouterViewModel routerViewModel) {
        super();
        this.routerViewModel = routerViewModel;
    }

    @Override
    public void onNext(LPBJTimerModel lpbjTimerModel) {
        // true in the pair shows the timer with the model received.
        routerViewModel.getShowTimer().setValue(new Pair<>(true, lpbjTimerModel));
    }
}
