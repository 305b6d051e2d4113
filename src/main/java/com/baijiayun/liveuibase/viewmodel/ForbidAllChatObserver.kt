/*
 * Publishes whole-room chat ban results to forbidChatAllModel, but skips the first one. The skip
 * depends on counter, which lives in LiveRoomViewModel. The first result only raises counter from
 * 0 to 1. So if results A and then B arrive, only B is published.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPRoomForbidChatResult
import com.baijiayun.liveuibase.base.BaseViewModel.DisposingObserver

// DisposingObserver 是 BaseViewModel 的内部类，以 liveRoomViewModel 作为外部实例创建
fun ForbidAllChatObserver(
    liveRoomViewModel: LiveRoomViewModel
): DisposingObserver<LPRoomForbidChatResult> = with(liveRoomViewModel) {
    object : DisposingObserver<LPRoomForbidChatResult>() {
        override fun onNext(t: LPRoomForbidChatResult) {
            // While the shared counter is zero, a result is swallowed and only increments counter.
            // Only results after that reach forbidChatAllModel.
            if (liveRoomViewModel.counter == 0) {
                liveRoomViewModel.counter++
                return
            }
            liveRoomViewModel.forbidChatAllModel.value = t
        }
    }
}
