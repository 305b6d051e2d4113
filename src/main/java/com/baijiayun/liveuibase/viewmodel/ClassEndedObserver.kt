/*
 * Handles a class-end event by resetting per-class router state and switching the teacher's video
 * and audio flags off; the integer payload is not read.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.liveuibase.base.BaseViewModel
import com.baijiayun.liveuibase.utils.isAdmin

class ClassEndedObserver(
    private val liveRoomViewModel: LiveRoomViewModel,
    private val routerViewModel: RouterViewModel
) : BaseViewModel.DisposingObserver<Int>() {
    override fun onNext(t: Int) {
        // Only non-admin users in a room that enables evaluation are asked to show the evaluation
        // dialog.
        if (!isAdmin(routerViewModel.liveRoom) && routerViewModel.liveRoom.isShowEvaluation) {
            liveRoomViewModel.routerViewModel.showEvaDlg.value = true
        }
        routerViewModel.awardRecord.clear()
        routerViewModel.classEnd.value = Unit
        routerViewModel.answerEnd.value = null
        routerViewModel.isClassStarted().value = false
        liveRoomViewModel.setTeacherVideoOn(false)
        liveRoomViewModel.setTeacherAudioOn(false)
    }
}
