/*
 * Second filter on LiveRoomViewModel's teacher-media chain: it holds back every media update until
 * the live room reports that class has started.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.imodels.IMediaModel

internal class ClassStartedMediaFilter(
    private val routerViewModel: RouterViewModel
) : (IMediaModel) -> Boolean {
    override fun invoke(it: IMediaModel): Boolean {
        // Ignores the media model and passes every model once class has started.
        return routerViewModel.liveRoom.isClassStarted()
    }
}
