package com.baijiayun.liveuibase.widgets.setting.fragment

import android.os.Bundle
import android.view.View
import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.context.LPConstants.LPForbidChatType
import com.baijiayun.livecore.context.LPConstants.LPLinkType
import com.baijiayun.livecore.context.LPConstants.LPLinkType.TCP
import com.baijiayun.livecore.context.LPConstants.LPLinkType.UDP
import com.baijiayun.livecore.context.LPConstants.LPRoomType.DoubleTeachers
import com.baijiayun.livecore.context.LPConstants.LPRoomType.Multi
import com.baijiayun.livecore.context.LPConstants.LPRoomType.SmallGroup
import com.baijiayun.livecore.models.LPMirrorModeModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.RxUtils
import com.baijiayun.liveuibase.widgets.SettingSwitch
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment
import com.tencent.mmkv.MMKV
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SettingRoomControlFragment : BaseSettingFragment() {

    private var subscriptionOfForbidAllChat: Disposable? = null
    private var subscriptionOfForbidRaiseHand: Disposable? = null
    private var subscriptionOfUpLinkType: Disposable? = null
    private var subscriptionOfDownLinkType: Disposable? = null
    private var subscriptionOfForbidAllAudio: Disposable? = null
    private var disposableOfMirrorModeSwitch: Disposable? = null

    private val mmkv by lazy { MMKV.defaultMMKV() }
    private var lastMirrorModeModel = LPMirrorModeModel()

    override fun getLayoutId(): Int {
        return R.layout.bjy_base_layout_setting_room_control
    }

    override fun dispose() {
        RxUtils.dispose(subscriptionOfForbidAllChat)
        RxUtils.dispose(subscriptionOfForbidRaiseHand)
        RxUtils.dispose(subscriptionOfUpLinkType)
        RxUtils.dispose(subscriptionOfDownLinkType)
        RxUtils.dispose(subscriptionOfForbidAllAudio)
        RxUtils.dispose(disposableOfMirrorModeSwitch)
    }

    override fun init(savedInstanceState: Bundle?) {
        initRoomControlContainer()
    }

    private fun initRoomControlContainer() {
        `$`.clearRefCache()
        if (isTeacherOrAssistant && roomType != Multi) {
            if (roomType == SmallGroup
                    || roomType == LPConstants.LPRoomType.NewSmallGroup
                    || roomType == DoubleTeachers) {
                `$`.id(R.id.bjy_base_setting_forbid_all_audio_text).visibility(View.VISIBLE)
                `$`.id(R.id.bjy_base_setting_forbid_all_audio_switch).visibility(View.VISIBLE)
                `$`.id(R.id.bjy_base_setting_forbid_raise_hands_text).visibility(View.GONE)
                `$`.id(R.id.bjy_base_setting_forbid_raise_hands_switch).visibility(View.GONE)
                if (roomType == LPConstants.LPRoomType.NewSmallGroup) {
                    `$`.id(R.id.bjy_base_setting_auto_pip_text).visibility(View.GONE)
                    `$`.id(R.id.bjy_base_setting_auto_pip_switch).visibility(View.GONE)
                } else {
                    `$`.id(R.id.bjy_base_setting_auto_pip_text).visibility(View.VISIBLE)
                    `$`.id(R.id.bjy_base_setting_auto_pip_switch).visibility(View.VISIBLE)
                }
            } else if (roomType == LPConstants.LPRoomType.Single
                    || roomType == LPConstants.LPRoomType.OneOnOne) {
                `$`.id(R.id.bjy_base_setting_forbid_raise_hands_text).visibility(View.GONE)
                `$`.id(R.id.bjy_base_setting_forbid_raise_hands_switch).visibility(View.GONE)
            }
        }

        if (!isClassStart) {
            setForbidAllAudioEnable(false)
            setForbiddenEnable(false)
            setForbidRaiseHandEnable(false)
            setUpLinkEnable(false)
            setDownLinkEnable(false)
        } else {
            setForbidAllAudioEnable(true)
            setForbiddenEnable(true)
            setForbidRaiseHandEnable(true)
            setUpLinkEnable(true)
            setDownLinkEnable(true)
        }

        if (webrtcType == 0 || !routerViewModel.liveRoom.partnerConfig.enableSwitchMirrorMode) {
            hideMirrorMenu()
        }
        if (!isTeacherOrAssistant) {
            hideRoomControlMenu()
        }
        if (isUseWebRTC) {
            showUpLinkType(true)
            showDownLinkType(true)
            setUpLinkEnable(false)
            setDownLinkEnable(false)
        } else {
            showUpLinkType(upLinkType == LPLinkType.TCP)
            showDownLinkType(downLinkType == LPLinkType.TCP)
        }
        showForbidRaiseHand(getForbidRaiseHandStatus())
        showForbidden(getForbidStatus(LPForbidChatType.TYPE_GROUP))

        val horizontalMirrorModeSet = this.horizontalMirrorModeSet
        val verticalMirrorModeSet = this.verticalMirrorModeSet
        onMirrorModeChange(null, horizontalMirrorModeSet, verticalMirrorModeSet)

        showForbidAllAudio(forbidAllAudioStatus)

        if (isGroup) {
            setForbiddenEnable(!getForbidStatus(LPForbidChatType.TYPE_ALL))
        }

        `$`.id(R.id.bjy_base_setting_forbid_raise_hands_switch)
                .setOnCheckedChangeListener { _,_->switchForbidRaiseHand() }

        `$`.id(R.id.bjy_base_setting_forbid_all_switch)
                .setOnCheckedChangeListener { _,_->
                    val result = switchForbidStatus()
                    if (!result) {
                        showForbidden(false)
                    }
                }

        `$`.id(R.id.bjy_base_setting_forbid_all_audio_switch)
                .setOnCheckedChangeListener { buttonView,isChecked->switchForbidAllAudio(isChecked == 0) }

        (`$`.id(R.id.bjy_base_setting_auto_pip_switch).view() as SettingSwitch)
                .setCheckedStatus(mmkv.decodeBool("pip", true))

        `$`.id(R.id.bjy_base_setting_auto_pip_switch)
                .setOnCheckedChangeListener {  _,position-> mmkv.encode("pip", position == 0) }

        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).clicked { view : View -> switchAllHorizonMirrorMode(true) }
        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).clicked { view : View -> switchAllHorizonMirrorMode(false) }
        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).clicked { view : View -> switchAllVerticalMirrorMode(true) }
        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).clicked { view : View -> switchAllVerticalMirrorMode(false) }

        `$`.id(R.id.bjy_base_setting_upload_load_switch)
                .setOnCheckedChangeListener { buttonView,isChecked->
                    if (isChecked == 0) {
                        if (checkClickable(getString(R.string.bjy_base_frequent_error_line))) {
                            if (cdnCount > 1) {
                                val items: MutableList<String> = ArrayList()
                                for (i in 1..cdnCount) {
                                    items.add("线路$i")
                                }
                                context?.let {
                                    ThemeMaterialDialogBuilder(requireContext())
                                            .items(items)
                                            .itemsCallback { dialog, _, position, _ ->
                                                setUpCDNLink(position)
                                                dialog.dismiss()
                                            }.show()
                                }
                            } else {
                                if (cdnCount == 1) {
                                    setUpCDNLink(0)
                                } else {
                                    setUpLinkTCP()
                                }
                            }
                        }
                    } else {
                        if (checkClickable(getString(R.string.bjy_base_frequent_error_line))) {
                            setUpLinkUDP()
                        }
                    }
                }

        `$`.id(R.id.bjy_base_setting_download_load_switch)
                .setOnCheckedChangeListener { buttonView,isChecked->
                    if (isChecked == 0) {
                        if (checkClickable(getString(R.string.bjy_base_frequent_error_line))) {
                            if (cdnCount > 1) {
                                val items: MutableList<String> = ArrayList()
                                // first entry is automatic selection, so list positions are offset by one
                                for (i in 0..cdnCount) {
                                    if (i == 0) items.add("自动") else items.add("线路$i")
                                }
                                context?.let {
                                    ThemeMaterialDialogBuilder(requireContext())
                                            .items(items)
                                            .itemsCallback { dialog, _, position, _ ->
                                                setDownCDNLink(position - 1)
                                                dialog.dismiss()
                                            }.show()
                                } ?: return@setOnCheckedChangeListener
                            } else {
                                if (cdnCount == 1) {
                                    setDownCDNLink(0)
                                } else {
                                    setDownLinkTCP()
                                }
                            }
                        }
                    } else {
                        if (checkClickable(getString(R.string.bjy_base_frequent_error_line))) {
                            setDownLinkUDP()
                        }
                    }
                }

        subscriptionOfForbidAllChat = routerViewModel.liveRoom.chatVM.observableOfForbidAllChatStatus
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    if (result.type == LPForbidChatType.TYPE_ALL && routerViewModel.liveRoom.currentUser.group != 0) {
                        setForbiddenEnable(!result.isForbid)
                    }
                    showForbidden(result.isForbid)
                }
        subscriptionOfForbidRaiseHand = routerViewModel.liveRoom.observableOfForbidRaiseHand
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { forbid -> showForbidRaiseHand(forbid) }

        subscriptionOfForbidAllAudio = routerViewModel.liveRoom.observableOfForbidAllAudioStatus.subscribe { isForbid ->
            if (routerViewModel.liveRoom.isTeacherOrAssistant) {
                showForbidAllAudio(isForbid)
                return@subscribe
            }
            if (isForbid) {
                if (routerViewModel.liveRoom.recorder.isAudioAttached) {
                    routerViewModel.liveRoom.recorder.detachAudio()
                }
            }
        }
        subscriptionOfDownLinkType = routerViewModel.liveRoom.player
                .observableOfLinkType
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { lpLinkType ->
                    showDownLinkType(lpLinkType == TCP)
                }

        subscriptionOfUpLinkType = routerViewModel.liveRoom.recorder
                .observableOfLinkType
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { lpLinkType ->
                    showUpLinkType(lpLinkType == TCP)
                }

        disposableOfMirrorModeSwitch = routerViewModel.liveRoom.speakQueueVM.observableOfMirrorMode
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { mirrorModeModel ->
                    val horizontalMirrorModeSet = routerViewModel.liveRoom.speakQueueVM.horizontalMirrorModeSet
                    val verticalMirrorModeSet = routerViewModel.liveRoom.speakQueueVM.verticalMirrorModeSet
                    onMirrorModeChange(mirrorModeModel, horizontalMirrorModeSet, verticalMirrorModeSet)
                }
    }

    private fun onMirrorModeChange(mirrorModeModel: LPMirrorModeModel?, horizontalSet: Set<String>, verticalSet: Set<String>) {
        if (mirrorModeModel != null && mirrorModeModel.isToAll) {
            if (mirrorModeModel.horizonMirrorMode == 1) {
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).enable(false)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).setSelected(true)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).enable(true)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).setSelected(false)
            } else {
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).enable(false)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).setSelected(true)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).enable(true)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).setSelected(false)
            }
            if (mirrorModeModel.verticalMirrorMode == 1) {
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).enable(false)
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).setSelected(true)
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).enable(true)
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).setSelected(false)
            } else {
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).enable(false)
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).setSelected(true)
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).enable(true)
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).setSelected(false)
            }
        } else {
            if (mirrorModeModel == null) {
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).enable(true)
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).setSelected(false)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).enable(true)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).setSelected(false)
            } else {
                if (mirrorModeModel.horizonMirrorMode == lastMirrorModeModel.horizonMirrorMode) {
                    `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).enable(true)
                }
                if (mirrorModeModel.verticalMirrorMode == lastMirrorModeModel.verticalMirrorMode) {
                    `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).enable(true)
                }
            }
            `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).enable(horizontalSet.isNotEmpty())
            `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).enable(verticalSet.isNotEmpty())
        }
        if (mirrorModeModel != null) {
            lastMirrorModeModel = mirrorModeModel
        }
    }

    private fun setForbidAllAudioEnable(isEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_forbid_all_audio_switch).enable(isEnable)
    }

    private fun setForbiddenEnable(isEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_forbid_all_switch).enable(isEnable)
    }

    private fun setForbidRaiseHandEnable(isEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_forbid_raise_hands_switch).enable(isEnable)
    }

    private fun setUpLinkEnable(isEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_upload_load_switch).enable(isEnable)
    }

    private fun setDownLinkEnable(isEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_download_load_switch).enable(isEnable)
    }

    private fun hideMirrorMenu() {
        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).visibility(View.GONE)
    }

    private fun hideRoomControlMenu() {
        `$`.id(R.id.bjy_base_setting_forbid_raise_hands_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_forbid_raise_hands_switch).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_forbid_all_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_forbid_all_switch).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).visibility(View.GONE)
    }

    private fun showUpLinkType(isTCP: Boolean) {
        val uploadSwitch = `$`.id(R.id.bjy_base_setting_upload_load_switch).view() as SettingSwitch
        uploadSwitch.setCheckedStatus(isTCP)
    }

    private fun showDownLinkType(isTCP: Boolean) {
        val downloadSwitch = `$`.id(R.id.bjy_base_setting_download_load_switch).view() as SettingSwitch
        downloadSwitch.setCheckedStatus(isTCP)
    }

    private fun showForbidRaiseHand(forbidRaiseHandStatus: Boolean) {
        val settingSwitch = `$`.id(R.id.bjy_base_setting_forbid_raise_hands_switch).view() as SettingSwitch
        settingSwitch.setCheckedStatus(forbidRaiseHandStatus)
    }

    private fun showForbidAllAudio(forbidAllAudioStatus: Boolean) {
        val settingSwitch = `$`.id(R.id.bjy_base_setting_forbid_all_audio_switch).view() as SettingSwitch
        settingSwitch.setCheckedStatus(forbidAllAudioStatus)
    }

    private fun showForbidden(isForbid: Boolean) {
        val settingSwitch = `$`.id(R.id.bjy_base_setting_forbid_all_switch).view() as SettingSwitch
        settingSwitch.setCheckedStatus(isForbid)
    }

    private val upLinkType: LPLinkType
        get() = routerViewModel.liveRoom.recorder.linkType

    private val downLinkType: LPLinkType
        get() = routerViewModel.liveRoom.player.linkType

    private fun setUpCDNLink(order: Int) {
        if (routerViewModel.liveRoom.recorder.setTcpWithCdn(tcpCdnTag[order])) {
            showUpLinkType(true)
        } else {
            showSwitchLinkTypeError()
        }
    }

    private fun setUpLinkTCP() {
        if (routerViewModel.liveRoom.recorder.setLinkType(TCP)) {
            showUpLinkType(true)
        } else {
            showSwitchLinkTypeError()
        }
    }

    private fun setUpLinkUDP() {
        if (routerViewModel.liveRoom.recorder.setLinkType(UDP)) {
            showUpLinkType(false)
        } else {
            showSwitchLinkTypeError()
        }
    }

    private fun setDownLinkTCP() {
        if (routerViewModel.liveRoom.player.setLinkType(TCP)) {
            showDownLinkType(true)
        } else {
            showSwitchLinkTypeError()
        }
    }

    private fun setDownLinkUDP() {
        if (routerViewModel.liveRoom.player.setLinkType(UDP)) {
            showDownLinkType(false)
        } else {
            showSwitchLinkTypeError()
        }
    }

    private fun setDownCDNLink(order: Int) {
        val cdn = if (order >= 0 && order < tcpCdnTag.size) tcpCdnTag[order] else ""
        if (routerViewModel.liveRoom.player.setLinkTypeTcpWithCdn(cdn)) {
            showDownLinkType(true)
        } else {
            showSwitchLinkTypeError()
        }
    }
}
