/*
 * Predicate for quiz-response payloads. It passes one only when the local user holds no teacher or
 * assistant role, room-wide or in a group, and the payload carries a data object.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPJsonModel

internal class QuizResNonTeacherAssistantFilter(private val routerViewModel: RouterViewModel) : (LPJsonModel) -> Boolean {
    override fun invoke(it: LPJsonModel): Boolean {
        // The data check lets the response observer read lpJsonModel.data without a null check.
        return !routerViewModel.liveRoom.isTeacherOrAssistant && !routerViewModel.liveRoom.isGroupTeacherOrAssistant
                && it.data != null
    }
}
