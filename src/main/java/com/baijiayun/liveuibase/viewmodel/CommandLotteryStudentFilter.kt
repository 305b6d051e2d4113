/*
 * Predicate that lets a command-lottery model through only when the current room user is a
 * Student; the model itself is never inspected.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.models.LPCommandLotteryModel

internal class CommandLotteryStudentFilter(
    private val routerViewModel: RouterViewModel
) : (LPCommandLotteryModel) -> Boolean {
    override fun invoke(it: LPCommandLotteryModel): Boolean = routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student
}
