/*
 * Predicate that passes key-value messages only when the current user is neither teacher nor
 * assistant.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPKVModel

internal class NonTeacherAssistantFilter(private val routerViewModel: RouterViewModel)
    : (LPKVModel) -> Boolean {
    override fun invoke(it: LPKVModel): Boolean = !routerViewModel.liveRoom.isTeacherOrAssistant
}
