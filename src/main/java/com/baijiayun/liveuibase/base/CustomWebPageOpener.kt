/*
 * Opens a custom web page for the current user. Either the raw URL goes to the host's listener, or
 * the URL is tagged with room and user details and shown in the activity's one dialog. A dialog
 * already on screen is only told the new URL. Otherwise its size, position and URL go into its
 * arguments before it is shown.
 */
package com.baijiayun.liveuibase.base

import android.net.Uri
import android.os.Bundle
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class CustomWebPageOpener(
    private val model: RouterViewModel,
    private val activity: LiveRoomActivity
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // A registered listener takes over opening the page entirely, and no query parameters are
        // added.
        if (LiveRoomBaseActivity.customPageListener != null) {
            // The listener is read from the base activity's class, not from this instance, so it
            // applies to every room screen.
            LiveRoomBaseActivity.customPageListener!!.onOpenCustomPage(
                model.liveRoom,
                it
            )
        } else {
            // Appends room id, user number and user name as query parameters, e.g.
            // "...?class_id=123&user_number=u1&user_name=Ann".
            val urlBuilder = Uri.parse(it)
                .buildUpon()
                .appendQueryParameter(
                    "class_id",
                    model.liveRoom.roomInfo.roomId.toString()
                )
                .appendQueryParameter(
                    "user_number",
                    model.liveRoom.currentUser.number
                )
                .appendQueryParameter(
                    "user_name",
                    model.liveRoom.currentUser.name
                )
                .toString()

            // Set on every open, so the dialog follows the router in use even after a class switch
            // has replaced it.
            activity.customWebPageDialogFragment.setRouter(activity.routerViewModel)
            // A dialog that is already added just loads the new URL and keeps its current size and
            // position.
            if (activity.customWebPageDialogFragment.isAdded) {
                activity.customWebPageDialogFragment.loadUrl(urlBuilder)
            } else {
                // In this mode the portrait size and position configs are used; index 0 is width
                // or x, index 1 is height or y.
                val size = if (activity.routerViewModel.isLiveEE()) {
                    activity.routerViewModel.liveRoom.partnerConfig.liveCustomWebpageSizePortrait
                } else {
                    activity.routerViewModel.liveRoom.partnerConfig.liveCustomWebpageSize
                }
                val position = if (activity.routerViewModel.isLiveEE()) {
                    activity.routerViewModel.liveRoom.partnerConfig.liveCustomWebpagePositionPortrait
                } else {
                    activity.routerViewModel.liveRoom.partnerConfig.liveCustomWebpagePosition
                }
                // Arguments are set before the dialog is shown so that it reads its geometry and
                // URL from them.
                Bundle().apply {
                    // Both config arrays must hold at least two values, one per axis.
                    putFloat("width", size[0])
                    putFloat("height", size[1])
                    putFloat("x", position[0])
                    putFloat("y", position[1])
                    putString("url", urlBuilder)

                    activity.customWebPageDialogFragment.arguments = this
                }

                // showDialogFragment skips the show while the activity is finishing, leaving only
                // the arguments set.
                activity.showDialogFragment(activity.customWebPageDialogFragment)
            }
        }
    }
}
