/*
 * Decides what happens to the cloud recording at class end, given its process status. It can start
 * processing and leave, ask with a dialog, or just leave.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.livecore.models.LPPlaybackProcessStatusModel

internal class ClassEndPlaybackHandler(private val activity: LiveRoomActivity) :
    Function1<LPPlaybackProcessStatusModel, Unit> {
    override fun invoke(it: LPPlaybackProcessStatusModel) {
        // Only status 1 leads to the playback decision; any other status just closes the activity.
        if (it.status == 1) {
            if (activity.routerViewModel.liveRoom.isLongTerm) {
                // Long-term rooms read their own auto-generate flag; when it is set, processing is
                // requested before finishing so no dialog is needed.
                if (activity.routerViewModel.liveRoom.partnerConfig.generatePlaybackAfterClassForLongTerm) {
                    activity.routerViewModel.liveRoom.requestCloudRecordStartProcessing()
                    activity.finish()
                } else if (!activity.routerViewModel.liveRoom.partnerConfig.useSecretCloudRecord) {
                    activity.showGeneratePlaybackDialog(true)
                }
            } else {
                if (activity.routerViewModel.liveRoom.partnerConfig.generatePlaybackAfterClass) {
                    activity.routerViewModel.liveRoom.requestCloudRecordStartProcessing()
                    activity.finish()
                } else if (!activity.routerViewModel.liveRoom.partnerConfig.useSecretCloudRecord) {
                    activity.showGeneratePlaybackDialog(false)
                }
            }
        } else {
            activity.finish()
        }
    }
}
