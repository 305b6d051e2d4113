/*
 * Turns each attention alert text from the live room into a toast request on LiveRoomViewModel's
 * showToast. Alerts reach it unfiltered, on the main thread, through subscribe's forward helper.
 */
package com.baijiayun.liveuibase.viewmodel;

import com.baijiayun.liveuibase.base.BaseViewModel;

public final class AttentionAlertObserver extends BaseViewModel.DisposingObserver<String> {
    private final LiveRoomViewModel liveRoomViewModel;

    AttentionAlertObserver(LiveRoomViewModel liveRoomViewModel) {
        super();
        this.liveRoomViewModel = liveRoomViewModel;
    }

    @Override
    public void onNext(String content) {
        // Passes the text straight to the toast LiveData.
        liveRoomViewModel.getShowToast().setValue(content);
    }
}
