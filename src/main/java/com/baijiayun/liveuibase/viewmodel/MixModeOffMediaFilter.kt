/*
 * Third filter on LiveRoomViewModel's teacher-media chain. The mix-mode state is read at each
 * event, so switching mix mode on or off takes effect from the next update.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.imodels.IMediaModel

internal class MixModeOffMediaFilter(
    private val routerViewModel: RouterViewModel
) : (IMediaModel) -> Boolean {
    override fun invoke(it: IMediaModel): Boolean {
        // Passes only while mix mode is off and the stream's user id is not "-1".
        return !routerViewModel.liveRoom.speakQueueVM.isMixModeOn() && it.getUser().userId != "-1"
    }
}
