/*
 * Keeps LiveRoomViewModel.recordStatus in step with the live room's cloud record status.
 * switchCloudRecord reads this value and treats status 1 as recording. Until the first value
 * arrives, recordStatus is null, so a switch takes the start path.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPCloudRecordModel
import com.baijiayun.liveuibase.base.BaseViewModel.DisposingObserver

// DisposingObserver 是 BaseViewModel 的内部类，以 liveRoomViewModel 作为外部实例创建
fun CloudRecordStatusObserver(
    liveRoomViewModel: LiveRoomViewModel
): DisposingObserver<LPCloudRecordModel.LPRecordValueModel> = with(liveRoomViewModel) {
    object : DisposingObserver<LPCloudRecordModel.LPRecordValueModel>() {
        override fun onNext(recordValue: LPCloudRecordModel.LPRecordValueModel) {
            // Overwrites recordStatus with each record value. This path calls setValue, which
            // needs the main thread.
            liveRoomViewModel.recordStatus.value = recordValue
        }
    }
}
