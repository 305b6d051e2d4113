package com.baijiayun.liveuibase.viewmodel;

import com.baijiayun.livecore.context.LPError;
import com.baijiayun.liveuibase.base.BaseViewModel;

/**
 * 被踢出
 */
public final class LiveRoomViewModelSubscribeClosure1x1 extends BaseViewModel.DisposingObserver<LPError> {
    private final RouterViewModel routerViewModel;

    /**
     * Takes the enclosing LiveRoomViewModel because DisposingObserver is an inner class of
     * BaseViewModel and needs an outer instance.
     */
    LiveRoomViewModelSubscribeClosure1x1(LiveRoomViewModel liveRoomViewModel, RouterViewModel routerViewModel) {
        liveRoomViewModel.super();
        this.routerViewModel = routerViewModel;
    }

    @Override
    public void onNext(LPError lpError) {
        // Forwards the kick-out error unchanged so the router's observers decide how to leave the
        // room.
        routerViewModel.getActionKickOut().setValue(lpError);
    }
}
