/*
 * Ties a writing-board device, reached through liveRoom.zxybvm, to a toolbar icon and its dialogs.
 * On construction it subscribes on the main thread to the SDK's scan-status, scanned-device and
 * connect-status streams, passing them to optional callbacks and swapping the icon drawable.
 * Assigning config sets the first icon and installs the click handler. A click branches on connect
 * type (BLE versus serial port or USB) and on status: it offers a manual disconnect, wakes the
 * board, connects, or requests Bluetooth permissions and then opens a device picker. onDestroy
 * disposes the collected subscriptions and the pending permission request.
 */
package com.baijiayun.liveuibase.toolbox.zxyb

import android.Manifest
import android.content.DialogInterface
import android.os.Build
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.baijiahulian.common.permission.AppPermissions
import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.utils.LPLogger
import com.baijiayun.livecore.utils.LPRxUtils
import com.baijiayun.livecore.utils.ToastCompat
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.dialog.BluetoothDeviceDialog
import com.baijiayun.liveuibase.widgets.dialog.CommonDialog
import com.jalnono.zxybbaselib.ble.entity.BleDevice
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class WritingBoardWrapper(private val context: AppCompatActivity, private val liveRoom: LiveRoom, private val icon: ImageView) {
    /**
     * Holds the three SDK subscriptions plus every delayed picker-show; it is disposed only in
     * onDestroy.
     */
    private var disposables = CompositeDisposable()
    /**
     * Holds only the most recent permission request, because each call to
     * showBleDialogWithPermission replaces it.
     */
    private var permissionDisposable: Disposable? = null
    /**
     * Built on first use and then reused, so showBluetoothDevicesDialog can use isAdded to refresh
     * an open picker instead of showing it a second time.
     */
    private val bleDialog: BluetoothDeviceDialog by lazy {
        BluetoothDeviceDialog(liveRoom)
    }
    val tag = "zyxb-ble"
    var deviceScanCallback: DeviceScanCallback? = null
    var connectStateCallback: ConnectStateCallback? = null
    /**
     * The setter calls initView, so each assignment repaints the icon and reinstalls the click
     * listener. Until config is assigned, connect-status events are dropped.
     */
    var config: Config? = null
        set(value) {
            field = value
            initView()
        }

    /**
     * Subscribes at construction, which can happen before config is set. Status events that arrive
     * before then are ignored by the guard in subscribeZXYBSDK.
     */
    init {
        subscribeZXYBSDK()
    }

    fun showBleDialogWithPermission() {
        val booleanConsumer = Consumer<Boolean> {
            if (it) {
                showBluetoothDevicesDialog()
            } else {
                CommonDialog(context, CommonDialog.ChoiceMode.Double_Blue)
                    .setMainDisplayText(context.resources.getString(R.string.base_live_ble_open_tips))
                    .setPositive(context.resources.getString(R.string.base_live_i_know_ok)) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
                    .show()
            }
        }
        // BLUETOOTH_CONNECT and BLUETOOTH_SCAN are runtime permissions only from Android 12 (API
        // S), so they are requested only there. The consumer opens the picker when the request
        // reports true; otherwise it shows a dialog telling the user to enable Bluetooth.
        permissionDisposable = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            AppPermissions.newPermissions(context).request(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_ADMIN
            ).subscribe(booleanConsumer)
        } else {
            AppPermissions.newPermissions(context).request(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN
            ).subscribe(booleanConsumer)
        }
    }

    /**
     * Initializes the SDK first. recentBleDevices is then read after the one-second delay, on the
     * main thread, not at call time.
     */
    private fun showBluetoothDevicesDialog() {
        liveRoom.zxybvm.initZXYB(context)
        val disposable: Disposable = Observable.just("")
            .delay(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // If the picker is already attached, for example because reconnect was pressed
                // while it was open, it is refreshed in place. Showing the same fragment instance
                // again would throw.
                if (bleDialog.isAdded) {
                    bleDialog.refresh()
                } else {
                    bleDialog.setData(liveRoom.zxybvm.recentBleDevices).show(context.supportFragmentManager, "BluetoothDeviceDialog")
                }
            }
        disposables.add(disposable)
    }

    private fun initView() {
        if (config == null) {
            return
        }
        // -1 is Config's default, so any unset id aborts the method: no first icon and no click
        // listener. Example: if only the three BLE ids are set, the USB ids stay -1 and the method
        // returns here.
        if (config!!.bleConnectResId == -1 || config!!.bleDisconnectResId == -1 ||
            config!!.bleSleepResId == -1 || config!!.usbConnectResId == -1 ||
            config!!.usbDisconnectResId == -1 || config!!.usbSleepResId == -1
        ) {
            return
        }

        // Shows the disconnected drawable for the current type whatever the real status is. The
        // next connect-status event corrects it. Other connect types leave the icon unchanged.
        when (liveRoom.zxybvm.connectType) {
            LPConstants.ZXYBConnectType.TYPE_BLE -> {
                icon.setImageResource(config!!.bleDisconnectResId)
            }
            LPConstants.ZXYBConnectType.TYPE_SERIALPORT,
            LPConstants.ZXYBConnectType.TYPE_USB,
            -> {
                icon.setImageResource(config!!.usbDisconnectResId)
            }
        }

        // Type and status are read at click time, so the handler follows changes made after
        // initView ran.
        icon.setOnClickListener {
            if (liveRoom.zxybvm.connectType == LPConstants.ZXYBConnectType.TYPE_BLE) {
                when (liveRoom.zxybvm.connectStatus) {
                    LPConstants.ZXYBConnectStatus.CONNECT_STATUS_SUCCESS -> {
                        CommonDialog(context, CommonDialog.ChoiceMode.Double_Blue)
                            .setMainDisplayText(context.resources.getString(R.string.base_live_ble_disconnect_by_hand))
                            .setPositive(context.resources.getString(R.string.base_confirm)) { dialog: DialogInterface?, which: Int ->
                                dialog?.dismiss()
                                // The icon is set to disconnected right away rather than waiting
                                // for the status stream to report it.
                                liveRoom.zxybvm.closeZXYB()
                                config?.let {
                                    icon.setImageResource(it.bleDisconnectResId)
                                }
                            }
                            .setNegative(context.resources.getString(R.string.base_cancel)) { dialog: DialogInterface?, which: Int -> dialog?.dismiss() }
                            .show()
                    }
                    // Clicks are ignored while a BLE connection is in progress.
                    LPConstants.ZXYBConnectStatus.CONNECT_STATUS_CONNECTING -> {

                    }
                    // A sleeping BLE board only gets a tip. The click does not wake it.
                    LPConstants.ZXYBConnectStatus.CONNECT_STATUS_SLEEP -> {
                        ToastCompat.showToast(context, context.getString(R.string.base_live_usb_awake_tips), Toast.LENGTH_SHORT)
                    }
                    else -> {
                        // Every other BLE status, such as failure or unknown, starts the
                        // permission request and then the picker.
                        showBleDialogWithPermission()
                    }
                }
            } else {
                when (liveRoom.zxybvm.connectStatus) {
                    LPConstants.ZXYBConnectStatus.CONNECT_STATUS_SUCCESS -> {
                        CommonDialog(context, CommonDialog.ChoiceMode.Double_Blue)
                            .setMainDisplayText(context.resources.getString(R.string.base_live_usb_disconnect_by_hand))
                            .setPositive(context.resources.getString(R.string.base_confirm)) { dialog: DialogInterface?, which: Int ->
                                dialog?.dismiss()
                                liveRoom.zxybvm.closeZXYB()
                                config?.let {
                                    icon.setImageResource(it.usbDisconnectResId)
                                }
                            }
                            .setNegative(context.resources.getString(R.string.base_cancel)) { dialog: DialogInterface?, which: Int -> dialog?.dismiss() }
                            .show()
                    }
                    LPConstants.ZXYBConnectStatus.CONNECT_STATUS_SLEEP -> {
                        // A serial-port board is woken by setting workState. A USB board only gets
                        // the wake-up tip.
                        if (liveRoom.zxybvm.connectType == LPConstants.ZXYBConnectType.TYPE_SERIALPORT) {
                            liveRoom.zxybvm.workState = true
                        } else if (liveRoom.zxybvm.connectType == LPConstants.ZXYBConnectType.TYPE_USB) {
                            ToastCompat.showToast(context, context.getString(R.string.base_live_usb_awake_tips), Toast.LENGTH_SHORT)
                        }
                    }
                    // For wired boards only the unknown status triggers connectZXYB. Failure and
                    // the remaining statuses fall to the empty else branch.
                    LPConstants.ZXYBConnectStatus.CONNECT_STATUS_UNKOWN,
                    -> {
                        liveRoom.zxybvm.connectZXYB()
                    }
                    else -> {

                    }
                }
            }
        }
    }

    private fun subscribeZXYBSDK() {
        // true maps to onStartScan and false to onStopScan. Only the start is logged.
        val disposable1 = liveRoom.zxybvm.getObservableOfScanStatus().observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (it) {
                LPLogger.d(tag, "observableOfScanStatus=$it")
                deviceScanCallback?.onStartScan()
            } else {
                deviceScanCallback?.onStopScan()
            }
        }
        disposables.add(disposable1)
        val disposable2 = liveRoom.zxybvm.getObservableOfScanDevice().observeOn(AndroidSchedulers.mainThread()).subscribe {
            LPLogger.d(tag, "onScanDevice name=${it.name}, address=${it.address}")
            deviceScanCallback?.onScanDevice(it)
        }
        disposables.add(disposable2)
        // Unlike the scan streams, a connect status is dropped entirely when config is missing or
        // incomplete, including the connectStateCallback notification. The icon is updated before
        // the callback runs.
        val disposable3 = liveRoom.zxybvm.getObservableOfConnectStatus().observeOn(AndroidSchedulers.mainThread()).subscribe {
            LPLogger.d(tag, "connectStatus=$it")
            if (config == null) {
                return@subscribe
            }
            if (config!!.bleConnectResId == -1 || config!!.bleDisconnectResId == -1 ||
                config!!.bleSleepResId == -1 || config!!.usbConnectResId == -1 ||
                config!!.usbDisconnectResId == -1 || config!!.usbSleepResId == -1
            ) {
                return@subscribe
            }
            onConnectStatus(it)
            connectStateCallback?.onConnectState(it)
        }
        disposables.add(disposable3)
    }

    /**
     * Maps a status to a drawable and a toast. The non-null assertions rely on the caller having
     * checked config.
     */
    private fun onConnectStatus(connectStatus: LPConstants.ZXYBConnectStatus) {
        when (connectStatus) {
            // Success picks the BLE or the USB drawable. Serial-port boards also get the USB
            // drawable because they are not TYPE_BLE.
            LPConstants.ZXYBConnectStatus.CONNECT_STATUS_SUCCESS -> {
                if (liveRoom.zxybvm.connectType == LPConstants.ZXYBConnectType.TYPE_BLE) {
                    icon.setImageResource(config!!.bleConnectResId)
                } else {
                    icon.setImageResource(config!!.usbConnectResId)
                }
                ToastCompat.showToast(context, context.getString(R.string.base_live_writing_board_connect_success), Toast.LENGTH_SHORT)
            }
            LPConstants.ZXYBConnectStatus.CONNECT_STATUS_SLEEP -> {
                if (liveRoom.zxybvm.connectType == LPConstants.ZXYBConnectType.TYPE_BLE) {
                    icon.setImageResource(config!!.bleSleepResId)
                } else {
                    icon.setImageResource(config!!.usbSleepResId)
                }
                ToastCompat.showToast(context, context.getString(R.string.base_live_usb_awake_tips), Toast.LENGTH_LONG)
            }
            // A BLE failure shows a dialog whose reconnect button reopens the picker. A wired
            // failure changes nothing, so the icon keeps its previous drawable.
            LPConstants.ZXYBConnectStatus.CONNECT_STATUS_FAIL -> {
                if (liveRoom.zxybvm.connectType == LPConstants.ZXYBConnectType.TYPE_BLE) {
                    CommonDialog(context, CommonDialog.ChoiceMode.Double_Blue)
                        .setMainDisplayText(context.resources.getString(R.string.base_live_writing_board_lose_connection))
                        .setSubtitleDisplayText(context.resources.getString(R.string.base_live_writing_board_lose_connection_tips))
                        .setSubtitleTextColor(ContextCompat.getColor(context, R.color.base_live_bluetooth_disconnected_tips))
                        .setNegative(context.resources.getString(R.string.base_cancel)) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
                        .setPositive(context.resources.getString(R.string.base_live_reconnect)) { dialog: DialogInterface?, which: Int -> showBluetoothDevicesDialog() }
                        .show()
                }
            }
            else -> {
                // The remaining statuses, such as connecting or unknown, show the disconnected
                // drawable for the type.
                if (liveRoom.zxybvm.connectType == LPConstants.ZXYBConnectType.TYPE_BLE) {
                    icon.setImageResource(config!!.bleDisconnectResId)
                } else {
                    icon.setImageResource(config!!.usbDisconnectResId)
                }
            }
        }
    }

    /**
     * Once disposed, a CompositeDisposable disposes anything added to it later. After this call,
     * the status streams stop and a delayed picker-show no longer runs.
     */
    fun onDestroy() {
        LPRxUtils.dispose(disposables)
        LPRxUtils.dispose(permissionDisposable)
    }

    /**
     * Every method is called on the main thread because of observeOn in subscribeZXYBSDK.
     */
    interface DeviceScanCallback {
        fun onScanDevice(bleDevice: BleDevice)

        fun onStartScan()

        fun onStopScan()
    }

    /**
     * Called on the main thread, after the icon update, and only while all six config ids are set.
     */
    interface ConnectStateCallback {
        fun onConnectState(connectState: LPConstants.ZXYBConnectStatus)
    }

    /**
     * Each drawable id defaults to -1, meaning unset. All six must be assigned before the wrapper
     * sets icons or reacts to clicks and status.
     */
    class Config {
        @DrawableRes
        var bleConnectResId: Int = -1

        @DrawableRes
        var bleDisconnectResId: Int = -1

        @DrawableRes
        var bleSleepResId: Int = -1

        @DrawableRes
        var usbConnectResId: Int = -1

        @DrawableRes
        var usbDisconnectResId: Int = -1

        @DrawableRes
        var usbSleepResId: Int = -1
    }
}
