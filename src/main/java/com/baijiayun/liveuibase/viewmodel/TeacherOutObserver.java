/*
 * Counterpart of UserInObserver, which sets showTeacherIn to true when a teacher enters; this
 * observer writes false. The user model is never read, so which teacher left makes no difference.
 */
package com.baijiayun.liveuibase.viewmodel;

import com.baijiayun.livecore.models.imodels.IUserModel;
import com.baijiayun.liveuibase.base.BaseViewModel;

public final class TeacherOutObserver extends BaseViewModel.DisposingObserver<IUserModel> {
    private final RouterViewModel routerViewModel;

    TeacherOutObserver(LiveRoomViewModel liveRoomViewModel, RouterViewModel routerViewModel) {
        super();
        this.routerViewModel = routerViewModel;
    }

    @Override
    public void onNext(IUserModel userModel) {
        // Sets the teacher-present flag to false on every emitted user, since the upstream filter
        // keeps only teachers.
        routerViewModel.getShowTeacherIn().setValue(false);
    }
}
