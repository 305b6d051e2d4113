package com.baijiayun.liveuibase.viewmodel;

import com.baijiayun.liveuibase.base.BaseViewModel;

public final class LiveRoomViewModelSubscribeClosure1x25 extends BaseViewModel.DisposingObserver<String> {
    private final LiveRoomViewModel liveRoomViewModel;

    LiveRoomViewModelSubscribeClosure1x25(LiveRoomViewModel liveRoomViewModel) {
        super();
        this.liveRoomViewModel = liveRoomViewModel;
    }

    @Override
    public void onNext(String content) {
        // Passes the text straight to the toast LiveData.
        liveRoomViewModel.getShowToast().setValue(content);
    }
}
