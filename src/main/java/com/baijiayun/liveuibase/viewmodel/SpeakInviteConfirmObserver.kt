/*
 * When an invite confirmation arrives, drops that user id from the router's pending invites and
 * posts the id paired with false to timeOutStart.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPSpeakInviteConfirmModel
import com.baijiayun.liveuibase.base.BaseViewModel

class SpeakInviteConfirmObserver(
    private val liveRoomViewModel: LiveRoomViewModel
) : BaseViewModel.DisposingObserver<LPSpeakInviteConfirmModel>() {
    override fun onNext(t: LPSpeakInviteConfirmModel) {
        liveRoomViewModel.routerViewModel.invitingUserIds.remove(t.userId)
        liveRoomViewModel.routerViewModel.timeOutStart.value = t.userId to false
    }
}
