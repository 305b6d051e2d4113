/*
 * Predicate that passes component-destroy models only for users whose type is Teacher or
 * Assistant; the model is not inspected, so the result depends only on the current user.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.models.LPComponentDestroyModel

internal class TeacherOrAssistantFilter(
    private val routerViewModel: RouterViewModel
) : (LPComponentDestroyModel) -> Boolean {
    override fun invoke(it: LPComponentDestroyModel): Boolean {
        return routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Teacher
                || routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Assistant
    }
}
