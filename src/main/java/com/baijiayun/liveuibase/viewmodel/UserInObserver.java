/*
 * Watches users entering the room and raises two router signals: teacher presence, and a Unit
 * event when the entering user is the current presenter. The two checks are independent, so a
 * teacher who is also the presenter triggers both.
 */
package com.baijiayun.liveuibase.viewmodel;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.imodels.IUserInModel;
import com.baijiayun.liveuibase.base.BaseViewModel;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class UserInObserver extends BaseViewModel.DisposingObserver<IUserInModel> {
    private final RouterViewModel routerViewModel;

    UserInObserver(LiveRoomViewModel liveRoomViewModel, RouterViewModel routerViewModel) {
        super();
        this.routerViewModel = routerViewModel;
    }

    @Override
    public void onNext(IUserInModel iUserInModel) {
        // Any teacher entering sets the flag to true; the leave observer sets it back to false.
        if (iUserInModel.getUser().getType() == LPConstants.LPUserType.Teacher) {
            // Users of other types leave the flag as it was.
            routerViewModel.getShowTeacherIn().setValue(true);
        }
        // Compares with the current presenter ID; areEqual tolerates a null presenter.
        if (Intrinsics.areEqual(iUserInModel.getUser().getUserId(), routerViewModel.getLiveRoom().getSpeakQueueVM().getPresenter())) {//主讲人进入房间
            // Unit carries no data; the event itself is the signal, so every matching entry fires
            // it again.
            routerViewModel.getShowPresenterIn().setValue(Unit.INSTANCE);
        }
    }
}
