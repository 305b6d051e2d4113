/*
 * Sets the router's new-question flags for a publish event, chosen by the user's role and the
 * question's status bits.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPQuestionPubModel
import com.baijiayun.liveuibase.toolbox.questionanswer.QuestionStatus
import com.baijiayun.liveuibase.utils.isAdmin

internal class QuestionPublishedHandler(
    private val routerViewModel: RouterViewModel,
    private val liveRoomViewModel: LiveRoomViewModel
) : (LPQuestionPubModel?) -> Unit {
    override fun invoke(model: LPQuestionPubModel?) {
        // Admins are flagged for every event, and the model is not read on this path.
        if (isAdmin(routerViewModel.liveRoom)) {
            liveRoomViewModel.routerViewModel.hasNewQa.value = true
        } else if (model!!.status and QuestionStatus.QuestionPublished.status != 0) {
            liveRoomViewModel.routerViewModel.hasNewQaPublished.value = true
            liveRoomViewModel.routerViewModel.hasNewQa.value = true
        } else if (model.owner == routerViewModel.liveRoom.currentUser.number) {
            liveRoomViewModel.routerViewModel.hasNewQa.value = true
        }
    }
}
