package com.baijiayun.liveuibase.widgets.setting.fragment

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import android_serialport_api.ZXYBDeviceInfo

import com.baijiahulian.common.permission.AppPermissions
import com.baijiayun.livecore.models.LPBleDevice
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.widgets.SettingSwitch
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment

class SettingOtherFragment : BaseSettingFragment() {

    private var musicModeChangeListener: MusicModeChangeListener? = null
    val requestBluetoothCode = 1001

    override fun getLayoutId(): Int {
        return R.layout.bjy_base_layout_setting_other
    }

    override fun dispose() {
        musicModeChangeListener = null
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        initOtherContainer()
    }

    interface MusicModeChangeListener {
        fun onMusicModeChange(isOpen: Boolean)
    }

    private fun initOtherContainer() {
        `$`.clearRefCache()
        if (partnerConfig.liveEnableUseHandWritingBoard && !routerViewModel.isLiveEE) {
            setWritingBoardVisible(View.VISIBLE)
            val bleDeviceList = getRecentBleDevices()
            if (bleDeviceList.isNotEmpty()) {
                `$`.id(R.id.bjy_base_setting_connected_device_tv).text(bleDeviceList[0].name)
                if (getConnectedDevice() == null) {
                    `$`.id(R.id.bjy_base_setting_connected_device_tv).textColor(R.color.base_live_bluetooth_gray)
                    `$`.id(R.id.bjy_base_setting_connected_checkbox).visibility(View.GONE)
                } else {
                    `$`.id(R.id.bjy_base_setting_connected_device_tv).setTextColor(
                        ThemeDataUtil.getColorFromThemeConfigByAttrId(
                            context,
                            R.attr.base_theme_window_main_text_color
                        )
                    )
                    `$`.id(R.id.bjy_base_setting_connected_checkbox).visibility(View.VISIBLE)
                }
            } else {
                `$`.id(R.id.bjy_base_setting_connected_device_tv).visibility(View.GONE)
                `$`.id(R.id.bjy_base_setting_connected_checkbox).visibility(View.GONE)
            }
            `$`.id(R.id.bjy_base_setting_connect_tv).view().isSelected = true
            `$`.id(R.id.bjy_base_setting_connect_tv).enable(true)
            `$`.id(R.id.bjy_base_setting_connect_tv).clicked {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                    if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled) {
                        // ask for the connect permission, then ask the user to turn bluetooth on
                        AppPermissions.newPermissions(activity)
                            .request(Manifest.permission.BLUETOOTH_CONNECT).subscribe { granted ->
                                if (granted) {
                                    startActivityForResult(
                                        Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                                        requestBluetoothCode
                                    )
                                }
                            }

                    } else if (bluetoothAdapter != null) {
                        showBleDialog()
                    }
                } else {
                    showBleDialog()
                }
            }
        } else {
            setWritingBoardVisible(View.GONE)
        }
        if (enableMusicMode()) {
            setMusicModeVisible(View.VISIBLE)
            `$`.id(R.id.bjy_base_setting_music_mode_debug_tv).visibility(View.GONE)
            (`$`.id(R.id.bjy_base_setting_music_mode_switch).view() as SettingSwitch).setCheckedStatus(
                isMusicModeOn()
            )
            `$`.id(R.id.bjy_base_setting_music_mode_switch).setOnCheckedChangeListener { _, i ->
                if (isMusicModeOn() && i == 0)
                    return@setOnCheckedChangeListener
                if (!isMusicModeOn() && i == 1)
                    return@setOnCheckedChangeListener
                if (checkClickable(requireContext().getString(R.string.bjy_base_frequent_music_mode))) {
                    changeMusicMode(i == 0)
                    musicModeChangeListener?.onMusicModeChange(isMusicModeOn())
                } else {
                    (`$`.id(R.id.bjy_base_setting_music_mode_switch).view() as SettingSwitch).setCheckedStatus(
                        isMusicModeOn(),
                        false
                    )

                }
            }
        } else {
            setMusicModeVisible(View.GONE)
        }
    }

    private fun setWritingBoardVisible(curVisible: Int) {
        `$`.id(R.id.bjy_base_setting_connected_device_tv).visibility(curVisible)
        `$`.id(R.id.bjy_base_setting_connected_checkbox).visibility(curVisible)
        `$`.id(R.id.bjy_base_setting_bluetooth_text).visibility(if (isPortrait) View.GONE else curVisible)
        `$`.id(R.id.bjy_base_setting_connect_tv).visibility(if (isPortrait) View.GONE else curVisible)
    }

    private fun setMusicModeVisible(curVisible: Int) {
        `$`.id(R.id.bjy_base_setting_music_mode_text).visibility(curVisible)
        `$`.id(R.id.bjy_base_setting_music_mode_debug_tv).visibility(curVisible)
        `$`.id(R.id.bjy_base_setting_music_mode_switch).visibility(curVisible)
    }

    private fun getRecentBleDevices(): List<LPBleDevice> {
        return routerViewModel.liveRoom.zxybvm.recentBleDevices
    }

    private fun getConnectedDevice(): ZXYBDeviceInfo? {
        return routerViewModel.liveRoom.zxybvm.connectedDevice
    }

    fun setMusicModeChangeListener(musicModeChangeListener: MusicModeChangeListener) {
        this.musicModeChangeListener = musicModeChangeListener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == requestBluetoothCode) {
            showBleDialog()
        }
    }

}
