/*
 * Applies each forbidden-user entry to the router's chat-forbidden user numbers: a positive
 * duration adds the number, zero or less removes it, as ForbidChatObserver does.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPForbidUserModel
import com.baijiayun.liveuibase.base.BaseViewModel

class ForbidUserObserver(
    private val liveRoomViewModel: LiveRoomViewModel
) : BaseViewModel.DisposingObserver<LPForbidUserModel>() {
    override fun onNext(t: LPForbidUserModel) {
        if (t.duration > 0) {
            liveRoomViewModel.routerViewModel.forbidChatUserNums.add(t.number)
        } else {
            liveRoomViewModel.routerViewModel.forbidChatUserNums.remove(t.number)
        }
    }
}
