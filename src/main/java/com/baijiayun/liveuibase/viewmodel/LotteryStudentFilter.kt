/*
 * Predicate that lets a lottery result through only when the current room user is a Student; the
 * result's contents are ignored.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.models.LPLotteryResultModel

internal class LotteryStudentFilter(
    private val routerViewModel: RouterViewModel
) : (LPLotteryResultModel) -> Boolean {
    override fun invoke(it: LPLotteryResultModel): Boolean
            = routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student
}
