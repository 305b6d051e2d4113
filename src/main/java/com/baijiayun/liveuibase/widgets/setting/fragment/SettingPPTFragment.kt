package com.baijiayun.liveuibase.widgets.setting.fragment

import android.os.Bundle
import android.view.View
import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.ppt.PPTView
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.RxUtils
import com.baijiayun.liveuibase.widgets.SettingSwitch
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SettingPPTFragment : BaseSettingFragment() {
    private var mRemarksEnable: Boolean = false
    private var subscriptionOfChangePPT: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.bjy_base_layout_setting_ppt
    }

    override fun dispose() {
        RxUtils.dispose(subscriptionOfChangePPT)
    }

    override fun init(savedInstanceState: Bundle?) {
        initPPTContainer()
    }

    private fun initPPTContainer() {
        `$`.clearRefCache()
        if (isClassStart) {
            setRemarkSettingEnable(true)
            setPPTShowWayEnable(true)
            setPPTViewTypeEnable(true)
            setChangePPTEnable(true)
        }
        if (routerViewModel.liveRoom.isBroadcasting || !isClassStart) {
            setRemarkSettingEnable(false)
            setPPTShowWayEnable(false)
            setPPTViewTypeEnable(false)
            setChangePPTEnable(false)
        }
        if (!isTeacherOrAssistant) {
            hidePPTMenu()
        }
        if (!isTeacherOrAssistant || templateType == LPConstants.TemplateType.VIDEO) {
            hidePPTChangeMenu()
        }

        val pptView: PPTView? = routerViewModel.pptViewData.value
        if (pptView != null) {
            if (pptView.isHavePPT) {
                if (pptView.didRoomContainsAnimPPT()) {
                    if (pptView.didRoomContainsH5PPT()) {
                        setAnimPPTChecked(true)
                        setPPTViewTypeEnable(false)
                    } else {
                        setAnimPPTChecked(pptView.isAnimPPTEnable)
                    }
                } else {
                    setAnimPPTChecked(false)
                    setPPTViewTypeEnable(false)
                }
            } else {
                setAnimPPTChecked(false)
                setPPTViewTypeEnable(false)
            }
            mRemarksEnable = pptView.isRemarksEnable
            `$`.id(R.id.bjy_base_setting_ppt_remark_switch).view<SettingSwitch>().setCheckedStatus(mRemarksEnable)
            `$`.id(R.id.bjy_base_setting_ppt_show_way_switch).view<SettingSwitch>().setCheckedStatus(pptView.pptShowWay == LPConstants.LPPPTShowWay.SHOW_FULL_SCREEN)
        }
        setPPTPreviewEnable(!studentSwitchPPTState)

        if (partnerConfig.PPTAnimationDisable == 1) {
            `$`.id(R.id.bjy_base_setting_ppt_view_type_switch).view<SettingSwitch>().setCheckedStatus(false)
            setPPTViewTypeEnable(false)
        }

        `$`.id(R.id.bjy_base_setting_ppt_remark_switch).setOnCheckedChangeListener { _, isChecked ->
            setRemarksEnable(!mRemarksEnable)
            mRemarksEnable = !mRemarksEnable
            `$`.id(R.id.bjy_base_setting_ppt_remark_switch).view<SettingSwitch>().setCheckedStatus(mRemarksEnable)
        }
        `$`.id(R.id.bjy_base_setting_ppt_view_type_switch).setOnCheckedChangeListener { _, isChecked ->
            if (checkClickable(getString(R.string.bjy_base_frequent_error_switch_ppt))) {
                if (isChecked == 0) {
                    if (routerViewModel.pptViewData.value?.setAnimPPTEnable(true) != true) {
                        showSwitchPPTFail()
                    }
                } else {
                    if (routerViewModel.pptViewData.value?.setAnimPPTEnable(false) != true) {
                        showSwitchPPTFail()
                    }
                }
            }
        }

        `$`.id(R.id.bjy_base_setting_student_preview_switch).setOnCheckedChangeListener { _, isChecked ->
            switchChangePPTEnable(isChecked)
        }

        `$`.id(R.id.bjy_base_setting_ppt_show_way_switch).setOnCheckedChangeListener { _, isChecked ->
            routerViewModel.pptViewData.value?.setPPTShowWay(if (isChecked == 0)
                LPConstants.LPPPTShowWay.SHOW_FULL_SCREEN else LPConstants.LPPPTShowWay.SHOW_COVERED)
        }

        subscriptionOfChangePPT = routerViewModel.liveRoom.observableOfForbidStudentSwitchPPT.observeOn(AndroidSchedulers.mainThread())
            .subscribe { setPPTPreviewEnable(!it) }
    }

    private fun setRemarkSettingEnable(isEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_ppt_remark_switch).enable(isEnable)
    }

    fun setChangePPTEnable(isEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_student_preview_switch).enable(isEnable)
    }

    private fun hidePPTMenu() {
        `$`.id(R.id.bjy_base_setting_ppt_view_type_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_ppt_view_type_switch).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_ppt_remark_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_ppt_remark_switch).visibility(View.GONE)
    }

    private fun hidePPTChangeMenu() {
        `$`.id(R.id.bjy_base_setting_student_preview_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_student_preview_switch).visibility(View.GONE)
    }

    private fun setPPTViewTypeEnable(isEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_ppt_view_type_switch).enable(isEnable)
    }

    private fun setAnimPPTChecked(isAnim: Boolean) {
        `$`.id(R.id.bjy_base_setting_ppt_view_type_switch).view<SettingSwitch>().setCheckedStatus(isAnim)
    }

    private fun setPPTShowWayEnable(isEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_ppt_show_way_switch).enable(isEnable)
    }

    private fun setPPTPreviewEnable(studentSwitchPPTState: Boolean) {
        `$`.id(R.id.bjy_base_setting_student_preview_switch).view<SettingSwitch>().setCheckedStatus(studentSwitchPPTState)
    }

    private fun showSwitchPPTFail() {
        showToastMessage(getString(R.string.bjy_base_ppt_from_teacher_tip))
    }
}
