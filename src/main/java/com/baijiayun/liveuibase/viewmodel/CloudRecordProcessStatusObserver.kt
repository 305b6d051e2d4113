/*
 * Handles the reply to switchCloudRecord's process-status query. Unless the status is 3, it asks
 * the live room to start cloud recording. On 3 it only shows a toast saying that a new recording
 * cannot be started now. switchCloudRecord runs this observer through forward, so the reply
 * arrives on the main thread.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.models.LPPlaybackProcessStatusModel
import com.baijiayun.liveuibase.base.BaseViewModel.DisposingObserver

// DisposingObserver 是 BaseViewModel 的内部类，以 liveRoomViewModel 作为外部实例创建
fun CloudRecordProcessStatusObserver(
    liveRoomViewModel: LiveRoomViewModel
): DisposingObserver<LPPlaybackProcessStatusModel> = with(liveRoomViewModel) {
    object : DisposingObserver<LPPlaybackProcessStatusModel>() {
        override fun onNext(lpPlaybackProcessStatusModel: LPPlaybackProcessStatusModel) {
            // 状态为 3 时不开启新录制，只提示
            if (lpPlaybackProcessStatusModel.status != 3) {
                // Every status other than 3 requests Recording, including values not handled
                // elsewhere.
                liveRoomViewModel.routerViewModel.liveRoom.requestCloudRecord(LPConstants.CloudRecordStatus.Recording)
            } else {
                // This setValue relies on forward delivering the reply on the main thread.
                liveRoomViewModel.showToast.value = "当前无法开启新录制"
            }
        }
    }
}
