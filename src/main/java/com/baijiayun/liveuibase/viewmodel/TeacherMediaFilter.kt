/*
 * Predicate over media updates that lets through only a teacher's streams, and only for local
 * users who are neither teacher nor assistant. Unlike the quiz filters, it checks only the
 * room-wide role, not group roles.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.models.imodels.IMediaModel

internal class TeacherMediaFilter(
    private val routerViewModel: RouterViewModel
) : (IMediaModel) -> Boolean {
    override fun invoke(it: IMediaModel): Boolean {
        // True only when the local user is neither teacher nor assistant and the stream belongs to
        // a teacher.
        return !routerViewModel.liveRoom.isTeacherOrAssistant() && it.getUser().type == LPConstants.LPUserType.Teacher
    }
}
