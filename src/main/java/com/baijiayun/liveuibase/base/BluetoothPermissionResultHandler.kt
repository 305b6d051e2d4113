/*
 * Adapts a Bluetooth connect permission result to the Boolean callback of the permission request,
 * so the activity runs an action only after the permission is granted.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.livecore.utils.ToastCompat
import com.baijiayun.liveuibase.R

internal class BluetoothPermissionResultHandler(
    private val handle: () -> Unit,
    private val activity: LiveRoomActivity
) : Function1<Boolean, Unit> {
    /**
     * Receives the result of a permission request; only a granted result runs the action,
     * otherwise a toast explains why nothing happened.
     */
    override fun invoke(it: Boolean) {
        if (it) {
            handle.invoke()
        } else {
            // 0 is Toast.LENGTH_SHORT.
            ToastCompat.showToast(activity, activity.getString(R.string.live_no_bluetooth_connect_permission), 0)
        }
    }
}
