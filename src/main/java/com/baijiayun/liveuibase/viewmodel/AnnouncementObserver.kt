package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.imodels.IAnnouncementModel
import com.baijiayun.liveuibase.base.BaseViewModel

class AnnouncementObserver(
    private val liveRoomViewModel: LiveRoomViewModel
) : BaseViewModel.DisposingObserver<IAnnouncementModel>() {
    override fun onNext(t: IAnnouncementModel) {
        // Nothing to show when the announcement has neither a link nor content
        if (t.link.isNullOrEmpty() && t.content.isNullOrEmpty()) {
            return
        }
        // Posts a flag only; the announcement model itself is not handed on through this value.
        liveRoomViewModel.routerViewModel.actionShowAnnouncementFragment.value = true
    }
}
