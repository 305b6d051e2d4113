/*
 * Tracks pending speak invitations: invite equal to 1 adds the target id to the router's inviting
 * ids, while any other value removes it and posts the id with false to timeOutStart.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPSpeakInviteModel
import com.baijiayun.liveuibase.base.BaseViewModel

class SpeakInviteObserver(
    private val liveRoomViewModel: LiveRoomViewModel
) : BaseViewModel.DisposingObserver<LPSpeakInviteModel>() {
    override fun onNext(t: LPSpeakInviteModel) {
        if (t.invite == 1) {
            liveRoomViewModel.routerViewModel.invitingUserIds.add(t.to)
        } else {
            liveRoomViewModel.routerViewModel.invitingUserIds.remove(t.to)
            liveRoomViewModel.routerViewModel.timeOutStart.value = t.to to false
        }
    }
}
