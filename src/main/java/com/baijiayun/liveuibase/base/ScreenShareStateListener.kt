/*
 * Reacts to screen-share state changes and stop requests for the live room. On START, a presenter
 * asks the room to switch the main view. On STOP or ERROR, a presenter switches it back; the end
 * of sharing is also flagged through the router when the app is in the background, and false is
 * sent to actionAttachLocalVideo if video was off before sharing began. onScreenShareStop only
 * asks for confirmation; the capture is stopped only when the user confirms.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.utils.CommonUtils
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.toolbox.screenshare.ScreenShareHelper
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder

class ScreenShareStateListener(
    private val model: RouterViewModel,
    private val activity: LiveRoomActivity
) : ScreenShareHelper.ScreenShareListener {

    override fun onScreenShareState(state: LPConstants.LPScreenShareState) {
        // Any state other than START, STOP or ERROR is ignored.
        if (state == LPConstants.LPScreenShareState.START) {
            // Only the presenter switches the main view to video while the screen is shared, and
            // switches it back afterwards.
            if (model.liveRoom.speakQueueVM.isPresenterUser(model.liveRoom.currentUser)) {
                model.liveRoom.requestPPTVideoSwitch(true)
            }
        } else if (state == LPConstants.LPScreenShareState.STOP ||
            state == LPConstants.LPScreenShareState.ERROR
        ) {
            if (model.liveRoom.speakQueueVM.isPresenterUser(model.liveRoom.currentUser)) {
                model.liveRoom.requestPPTVideoSwitch(false)
            }
            // When the app is in the background, the end of sharing is signalled so it can be
            // handled after returning.
            if (!CommonUtils.isAppForeground(activity)) {
                activity.routerViewModel.screenShareEndBackstage.value = Unit
            }

            // 取消共享 ，视频状态
            if (!activity.isVideoOnBeforeScreenShare) {
                activity.routerViewModel.actionAttachLocalVideo.value = false
            }
        }
    }

    override fun onScreenShareStop() {
        // Confirming stops capture through the activity's helper, and nothing is stopped if that
        // helper is null; cancelling only closes the dialog.
        ThemeMaterialDialogBuilder(activity)
            .title(R.string.bjy_base_screen_share_stop_title)
            .positiveText(R.string.base_confirm)
            .negativeText(R.string.base_cancel)
            .onPositive { dialog, _ ->
                activity.screenShareHelper?.stopScreenCapture()
                dialog.dismiss()
            }
            .onNegative { dialog, _ ->
                dialog.dismiss()
            }
            .build()
            .apply {
                // A dim amount of 1 fully darkens what lies behind the confirmation dialog.
                this@apply.window?.setDimAmount(1f)
            }.show()
    }
}
