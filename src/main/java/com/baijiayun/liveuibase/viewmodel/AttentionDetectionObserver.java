/*
 * Tells LiveRoomViewModel to report attention each time an attention-detection event arrives. In
 * subscribe, only users who are neither teachers nor assistants get through to it. Unit.INSTANCE
 * is the Java form of the Kotlin Unit signal.
 */
package com.baijiayun.liveuibase.viewmodel;

import com.baijiayun.livecore.models.LPJsonModel;
import com.baijiayun.liveuibase.base.BaseViewModel;

import kotlin.Unit;

public final class AttentionDetectionObserver extends BaseViewModel.DisposingObserver<LPJsonModel> {
    private final LiveRoomViewModel liveRoomViewModel;

    AttentionDetectionObserver(LiveRoomViewModel liveRoomViewModel) {
        super();
        this.liveRoomViewModel = liveRoomViewModel;
    }

    @Override
    public void onNext(LPJsonModel t) {
        // Any payload triggers an attention report; its content is not read.
        liveRoomViewModel.getReportAttention().setValue(Unit.INSTANCE);
    }
}
