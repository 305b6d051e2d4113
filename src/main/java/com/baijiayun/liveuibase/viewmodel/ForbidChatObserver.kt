/*
 * Keeps the router's collection of chat-forbidden user numbers in step with forbid-chat events: a
 * positive duration adds the forbidden user's number, zero or less removes it.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.imodels.IForbidChatModel
import com.baijiayun.liveuibase.base.BaseViewModel

class ForbidChatObserver(
    private val liveRoomViewModel: LiveRoomViewModel
) : BaseViewModel.DisposingObserver<IForbidChatModel>() {
    override fun onNext(t: IForbidChatModel) {
        if (t.duration > 0) {
            liveRoomViewModel.routerViewModel.forbidChatUserNums.add(t.forbidUser.number)
        } else {
            liveRoomViewModel.routerViewModel.forbidChatUserNums.remove(t.forbidUser.number)
        }
    }
}
