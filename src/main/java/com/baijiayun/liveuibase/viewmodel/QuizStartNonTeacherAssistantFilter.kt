/*
 * Predicate applied to quiz-start payloads. The roles are read from the live room on every call,
 * so a role change takes effect on the next event.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPJsonModel

internal class QuizStartNonTeacherAssistantFilter(private val routerViewModel: RouterViewModel) : (LPJsonModel) -> Boolean {
    override fun invoke(it: LPJsonModel): Boolean {
        // Quiz events are meant for students only; teachers and assistants, including group ones,
        // are filtered out.
        return !routerViewModel.liveRoom.isTeacherOrAssistant && !routerViewModel.liveRoom.isGroupTeacherOrAssistant
    }
}
