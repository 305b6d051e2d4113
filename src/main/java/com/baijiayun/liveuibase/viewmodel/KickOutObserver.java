/*
 * Relays each kick-out error from the live room to routerViewModel's kick-out action. The error is
 * delivered on the main thread through LiveRoomViewModel's forward helper.
 */
package com.baijiayun.liveuibase.viewmodel;

import com.baijiayun.livecore.context.LPError;
import com.baijiayun.liveuibase.base.BaseViewModel;

/**
 * 被踢出
 */
public final class KickOutObserver extends BaseViewModel.DisposingObserver<LPError> {
    private final RouterViewModel routerViewModel;

    KickOutObserver(LiveRoomViewModel liveRoomViewModel, RouterViewModel routerViewModel) {
        super();
        this.routerViewModel = routerViewModel;
    }

    @Override
    public void onNext(LPError lpError) {
        // Forwards the kick-out error unchanged so the router's observers decide how to leave the
        // room.
        routerViewModel.getActionKickOut().setValue(lpError);
    }
}
