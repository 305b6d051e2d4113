package com.baijiayun.liveuibase.widgets.setting.fragment

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.liveuibase.utils.RxUtils
import com.baijiayun.liveuibase.widgets.SettingSwitch
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment
import com.baijiayun.liveuibase.widgets.switchCompat.MultiSwitchCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SettingCameraFragment: BaseSettingFragment() {
    private var subscriptionOfCamera: Disposable? = null
    override fun getLayoutId(): Int {
        return com.baijiayun.liveuibase.R.layout.bjy_base_layout_setting_camera
    }

    override fun dispose() {
        RxUtils.dispose(subscriptionOfCamera)
    }

    override fun init(savedInstanceState: Bundle?) {
        initCameraContainer()
    }

    private fun initCameraContainer() {
        `$`.clearRefCache()
        routerViewModel?.let { routerVM ->
            val isClassStart = isClassStart()
            if (isClassStart && !routerVM.liveRoom.isBroadcasting) {
                setCameraEnable(true)
                setDefinitionEnable(true)
                setWhichCameraEnable(true)
            } else {
                setCameraEnable(false)
                setDefinitionEnable(false)
                setWhichCameraEnable(false)
            }

            if (!isTeacherOrAssistant) {
                showStudentsHandsUp(isStudentSpeakApply && !routerVM.liveRoom.isBroadcasting)
                `$`.id(com.baijiayun.liveuibase.R.id.bjy_base_setting_camera_quality_switch)
                    .enable(
                        isVideoAttached && isStudentSpeakApply
                                && !routerVM.liveRoom.isBroadcasting
                    )
                `$`.id(com.baijiayun.liveuibase.R.id.bjy_base_setting_camera_orientation_switch)
                    .enable(
                        isVideoAttached && isStudentSpeakApply
                                && !routerVM.liveRoom.isBroadcasting
                    )
            }
            showCamera(isVideoAttached)
            showWhichCamera(cameraOrientation)
            showCameraSwitchStatus(isVideoAttached)
            setDefinitionEnable(isVideoAttached && !routerVM.liveRoom.speakQueueVM.isReplacedUser)

            `$`.id(com.baijiayun.liveuibase.R.id.bjy_base_setting_camera_open_switch)
                .setOnCheckedChangeListener { checkedView: CompoundButton?, position: Int ->
                    changeCamera()
                    checkedView?.run {
                        this.isEnabled = false
                        this.postDelayed({ this.isEnabled = true }, 2000)
                    }
                }
            val ss = `$`.id(com.baijiayun.liveuibase.R.id.bjy_base_setting_camera_quality_switch).view as SettingSwitch
            ss.showText = true
            val resolutionList = getResolutionList(maxVideoDefinition)
            ss.subOptionList = getShowResolutionList(maxVideoDefinition)
            ss.checkedPosition = resolutionList.indexOf(videoDefinition)

            ss.setOnCheckedChangeListener(MultiSwitchCompat.OnCheckedChangeListener { checkedView: CompoundButton?, position: Int ->
                setCaptureVideoDefinition(resolutionList[position])?.let { showToastMessage(it.message) }
            })

            `$`.id(com.baijiayun.liveuibase.R.id.bjy_base_setting_camera_orientation_switch)
                .setOnCheckedChangeListener { checkedView: CompoundButton?, bool: Int -> switchCamera(bool == 0) }
            // 监听摄像头开关状态
            val flowable = routerVM.liveRoom.recorder.observableOfCameraOn.observeOn(
                AndroidSchedulers.mainThread()
            )
            subscriptionOfCamera = flowable.subscribe { bool: Boolean ->
                setDefinitionEnable(
                    bool && !routerVM.liveRoom.speakQueueVM.isReplacedUser
                )
                setWhichCameraEnable(
                    bool && !routerVM.liveRoom.speakQueueVM.isReplacedUser
                )
                showCamera(bool)
            }
        }
    }

    private fun setCameraEnable(isEnable: Boolean) {
        `$`.id(com.baijiayun.liveuibase.R.id.bjy_base_setting_camera_open_switch).enable(isEnable)
    }

    private fun setDefinitionEnable(isEnable: Boolean) {
        `$`.id(com.baijiayun.liveuibase.R.id.bjy_base_setting_camera_quality_switch).enable(isEnable)
    }

    private fun setWhichCameraEnable(isEnable: Boolean) {
        `$`.id(com.baijiayun.liveuibase.R.id.bjy_base_setting_camera_orientation_switch)
            .enable(isEnable)
    }

    private fun showStudentsHandsUp(isEnable: Boolean) {
        setCameraEnable(isEnable)
    }


    private fun showCamera(videoAttached: Boolean) {
        (`$`.id(com.baijiayun.liveuibase.R.id.bjy_base_setting_camera_open_switch).view as SettingSwitch).setCheckedStatus(videoAttached)
    }


    private fun showWhichCamera(cameraOrientation: Boolean) {
        (`$`.id(com.baijiayun.liveuibase.R.id.bjy_base_setting_camera_orientation_switch).view as SettingSwitch).setCheckedStatus(cameraOrientation)
    }


    // 是否启用前后摄像头切换
    private fun showCameraSwitchStatus(whetherShow: Boolean) {
        setCameraAboutEnable(whetherShow)
    }

    private fun setCameraAboutEnable(isEnable: Boolean) {
        setWhichCameraEnable(isEnable && !isReplaceCamera)
    }

    private fun changeCamera() {
        val liveRoom = routerViewModel.liveRoom
        val recorder = liveRoom.recorder
        if (liveRoom.roomMediaType == LPConstants.LPMediaType.Audio) {
            return
        }
        when (liveRoom.currentUser.type) {
            LPConstants.LPUserType.Teacher, LPConstants.LPUserType.Assistant -> {
                recorder.publish()
                if (recorder.isVideoAttached) {
                    showCameraSwitchStatus(!recorder.isVideoAttached)
                    detachLocalVideo()
                } else {
                    showCameraSwitchStatus(!recorder.isVideoAttached)
                    attachLocalVideo()
                }
            }
            LPConstants.LPUserType.Student -> {
                if (recorder.isVideoAttached) {
                    detachLocalVideo()
                } else {
                    attachLocalVideo()
                }
                showCameraSwitchStatus(recorder.isVideoAttached)
            }
            else -> {
            }
        }
    }

    private fun detachLocalVideo() {
        routerViewModel.actionAttachLocalVideo.value = false
    }

    private fun attachLocalVideo() {
        routerViewModel.actionAttachLocalVideo.value = true
    }


    fun hideCameraSwitch(){
        `$`.id(com.baijiayun.liveuibase.R.id.bjy_base_setting_camera_open_switch).visibility(View.GONE)
        `$`.id(com.baijiayun.liveuibase.R.id.bjy_base_setting_camera_open_text).visibility(View.GONE)
    }



    private fun switchCamera(asFront: Boolean) {
        val recorder = routerViewModel.liveRoom.recorder
        if (recorder != null) {
            if (asFront != recorder.cameraOrientation) {
                recorder.switchCamera()
                showWhichCamera(recorder.cameraOrientation)
            }
        }
    }

    // 摄像头方向
    private val cameraOrientation: Boolean
        get() = routerViewModel.liveRoom.recorder.cameraOrientation


    private fun getResolutionList(maxResolutionType: LPConstants.LPResolutionType): List<LPConstants.LPResolutionType> {
        val allList = when (maxResolutionType) {
            LPConstants.LPResolutionType._1080 -> listOf(
                LPConstants.LPResolutionType.LOW,
                LPConstants.LPResolutionType.HIGH,
                LPConstants.LPResolutionType._540,
                LPConstants.LPResolutionType._720,
                LPConstants.LPResolutionType._1080
            )
            LPConstants.LPResolutionType._720 -> listOf(
                LPConstants.LPResolutionType.LOW,
                LPConstants.LPResolutionType.HIGH,
                LPConstants.LPResolutionType._540,
                LPConstants.LPResolutionType._720
            )
            LPConstants.LPResolutionType._540 -> listOf(
                LPConstants.LPResolutionType.LOW,
                LPConstants.LPResolutionType.HIGH,
                LPConstants.LPResolutionType._540
            )
            LPConstants.LPResolutionType.HIGH -> {
                listOf(LPConstants.LPResolutionType.LOW, LPConstants.LPResolutionType.HIGH)
            }
            LPConstants.LPResolutionType._360 -> {
                listOf(LPConstants.LPResolutionType.LOW)
            }
            LPConstants.LPResolutionType.LOW -> {
                listOf(LPConstants.LPResolutionType.LOW)
            }
            else -> {
                listOf(LPConstants.LPResolutionType.LOW)
            }
        }

        var newList = allList
        if (!routerViewModel.liveRoom.partnerConfig.support720p) {
            newList = newList.filter {
                it != LPConstants.LPResolutionType._720 && it != LPConstants.LPResolutionType._1080
            }
        }
        if (!routerViewModel.liveRoom.partnerConfig.support1080p) {
            newList = newList.filter {
                it != LPConstants.LPResolutionType._1080
            }
        }
        return newList
    }

    // 摄像头清晰度
    private fun getMaxVideoDefinition(): LPConstants.LPResolutionType {
        return routerViewModel.liveRoom.recorder.maxVideoDefinition
    }

    private fun getShowResolutionList(maxResolutionType: LPConstants.LPResolutionType): List<String> {
        val allList = when (maxResolutionType) {
            LPConstants.LPResolutionType._1080 -> listOf(
                getString(com.baijiayun.liveuibase.R.string.bjy_base_setting_definition_low),
                getString(com.baijiayun.liveuibase.R.string.bjy_base_setting_definition_high),
                getString(com.baijiayun.liveuibase.R.string.bjy_base_setting_definition_super_high),
                getString(com.baijiayun.liveuibase.R.string.bjy_base_setting_definition_720),
                getString(com.baijiayun.liveuibase.R.string.bjy_base_setting_definition_1080)
            )
            LPConstants.LPResolutionType._720 -> listOf(
                getString(com.baijiayun.liveuibase.R.string.bjy_base_setting_definition_low),
                getString(com.baijiayun.liveuibase.R.string.bjy_base_setting_definition_high),
                getString(com.baijiayun.liveuibase.R.string.bjy_base_setting_definition_super_high),
                getString(com.baijiayun.liveuibase.R.string.bjy_base_setting_definition_720)
            )
            LPConstants.LPResolutionType._540 -> listOf(
                getString(com.baijiayun.liveuibase.R.string.bjy_base_setting_definition_low),
                getString(com.baijiayun.liveuibase.R.string.bjy_base_setting_definition_high),
                getString(com.baijiayun.liveuibase.R.string.bjy_base_setting_definition_super_high)
            )
            LPConstants.LPResolutionType.HIGH -> {
                listOf(getString(com.baijiayun.liveuibase.R.string.bjy_base_setting_definition_low),
                    getString(com.baijiayun.liveuibase.R.string.bjy_base_setting_definition_high)
                )
            }
            LPConstants.LPResolutionType._360 -> {
                listOf(getString(com.baijiayun.liveuibase.R.string.bjy_base_setting_definition_low))
            }
            LPConstants.LPResolutionType.LOW -> {
                listOf(getString(com.baijiayun.liveuibase.R.string.bjy_base_setting_definition_low))
            }
            else -> {
                listOf(getString(com.baijiayun.liveuibase.R.string.bjy_base_setting_definition_low))
            }
        }

        var newList = allList
        if (!routerViewModel.liveRoom.partnerConfig.support720p) {
            newList = newList.filter {
                it != getString(com.baijiayun.liveuibase.R.string.bjy_base_setting_definition_720)
                        && it != getString(com.baijiayun.liveuibase.R.string.bjy_base_setting_definition_1080)
            }
        }
        if (!routerViewModel.liveRoom.partnerConfig.support1080p) {
            newList = newList.filter {
                it != getString(com.baijiayun.liveuibase.R.string.bjy_base_setting_definition_1080)
            }
        }
        return newList
    }
}
