/*
 * Builds, in liveRoomViewModel's scope, an observer that publishes each main-screen notice list
 * from the live room to routerViewModel's action2ShowMainScreenNotice. LiveRoomViewModel.subscribe
 * attaches it with forward, so each list arrives on the main thread.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.broadcast.LPMainScreenNoticeModel
import com.baijiayun.liveuibase.base.BaseViewModel.DisposingObserver

// DisposingObserver 是 BaseViewModel 的内部类，以 liveRoomViewModel 作为外部实例创建
fun MainScreenNoticeObserver(
    liveRoomViewModel: LiveRoomViewModel,
    routerViewModel: RouterViewModel
): DisposingObserver<List<LPMainScreenNoticeModel>> = with(liveRoomViewModel) {
    object : DisposingObserver<List<LPMainScreenNoticeModel>>() {
        override fun onNext(noticeModelList: List<LPMainScreenNoticeModel>) {
            // Forwards the list unchanged, including an empty one, so observers must handle an
            // empty list. setValue needs the main thread.
            routerViewModel.action2ShowMainScreenNotice.value = noticeModelList
        }
    }
}
