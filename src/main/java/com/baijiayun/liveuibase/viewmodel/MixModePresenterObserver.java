/*
 * Relays each user model that names the mixed-mode presenter into the router view model's change
 * LiveData, which is its only effect. The live room view model is kept just to reach that router.
 * Because setValue replaces the previous value, observers see only the latest presenter.
 */
package com.baijiayun.liveuibase.viewmodel;

import com.baijiayun.livecore.models.LPUserModel;
import com.baijiayun.liveuibase.base.BaseViewModel;

public final class MixModePresenterObserver extends BaseViewModel.DisposingObserver<LPUserModel> {
    private final LiveRoomViewModel liveRoomViewModel;

    MixModePresenterObserver(LiveRoomViewModel liveRoomViewModel) {
        super();
        this.liveRoomViewModel = liveRoomViewModel;
    }

    @Override
    public void onNext(LPUserModel t) {
        // Relays the new mixed-mode presenter to the router's observers.
        liveRoomViewModel.getRouterViewModel().getNotifyMixModePresenterChange().setValue(t);
    }
}
