package com.baijiayun.liveuibase.widgets.setting.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.SeekBar

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar

import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.drawable.StateListDrawableBuilder
import com.baijiayun.liveuibase.widgets.SettingSwitch
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment
import com.baijiayun.liveuibase.widgets.switchCompat.MultiSwitchCompat

class SettingBeautyFragment : BaseSettingFragment() {

    companion object {
        var LAST_BEAUTY_LEVEL = 0.5f
        var LAST_WHITENESS_LEVEL = 0.5f
    }

    private var beautyIcon: AppCompatImageView? = null
    private var beautySeekbar: AppCompatSeekBar? = null
    private var beautySwitch: SettingSwitch? = null
    private var whitenessIcon: AppCompatImageView? = null
    private var whitenessSeekbar: AppCompatSeekBar? = null

    override fun getLayoutId() = R.layout.bjy_base_layout_setting_beauty

    override fun init(savedInstanceState: Bundle?) {
        initBeautyContainer()
    }

    override fun dispose() {}

    private fun initBeautyContainer() {
        `$`.clearRefCache()
        context?.let { context ->
            beautySwitch = `$`.id(R.id.bjy_base_setting_beauty_switch).view() as SettingSwitch?
            beautyIcon = `$`.id(R.id.bjy_base_setting_beauty_icon).view() as AppCompatImageView?
            beautyIcon?.setImageDrawable(StateListDrawableBuilder().apply {
                normal(AppCompatResources.getDrawable(context, R.drawable.bjy_base_vector_beauty_off)!!)
                selected(AppCompatResources.getDrawable(context, R.drawable.bjy_base_vector_beauty_on))
            }.build())
            whitenessIcon = `$`.id(R.id.bjy_base_setting_whiteness_icon).view() as AppCompatImageView?
            whitenessIcon?.setImageDrawable(StateListDrawableBuilder().apply {
                normal(AppCompatResources.getDrawable(context, R.drawable.bjy_base_vector_whiteness_off)!!)
                selected(AppCompatResources.getDrawable(context, R.drawable.bjy_base_vector_whiteness_on))
            }.build())

            beautySeekbar = `$`.id(R.id.bjy_base_setting_beauty_seekbar).view() as AppCompatSeekBar?
            beautySeekbar?.let {
                it.thumb = AppCompatResources.getDrawable(context, R.drawable.bjy_base_seekbar_thumb)
                it.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
                    override fun onStartTrackingTouch(seekBar: SeekBar) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        beautyLevel = 1.0F * seekBar.progress / seekBar.max
                        LAST_BEAUTY_LEVEL = beautyLevel
                    }
                })
            }

            whitenessSeekbar = `$`.id(R.id.bjy_base_setting_whiteness_seekbar).view() as AppCompatSeekBar?
            whitenessSeekbar?.let {
                it.thumb = AppCompatResources.getDrawable(context, R.drawable.bjy_base_seekbar_thumb)
                it.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
                    override fun onStartTrackingTouch(seekBar: SeekBar) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        whitenessLevel = 1.0F * seekBar.progress / seekBar.max
                        LAST_WHITENESS_LEVEL = whitenessLevel
                    }
                })
            }

            if (isVideoAttached()) {
                beautySwitch?.isEnabled = true
                if (lastEnableBeauty()) {
                    beautySwitch?.checkedStatus = true
                    beautySeekbar?.let { seekBar ->
                        seekBar.progress = (LAST_BEAUTY_LEVEL * 100).toInt()
                    }
                    beautyLevel = LAST_BEAUTY_LEVEL
                    whitenessSeekbar?.let { seekBar ->
                        seekBar.progress = (LAST_WHITENESS_LEVEL * 100).toInt()
                    }
                    whitenessLevel = LAST_WHITENESS_LEVEL
                    updateBeautyStatus(true)
                } else {
                    beautySwitch?.checkedStatus = false
                    updateBeautyStatus(false)
                }

            } else {
                beautySwitch?.checkedStatus = false
                beautySwitch?.isEnabled = false
                updateBeautyStatus(false)
            }

            // switch position 0 turns beauty on, any other position turns it off
            beautySwitch?.setOnCheckedChangeListener(MultiSwitchCompat.OnCheckedChangeListener { compoundButton, i ->
                if (i == 0) {
                    beautySeekbar?.let {
                        it.progress = (LAST_BEAUTY_LEVEL * 100).toInt()
                    }
                    beautyLevel = LAST_BEAUTY_LEVEL
                    whitenessSeekbar?.let {
                        it.progress = (LAST_WHITENESS_LEVEL * 100).toInt()
                    }
                    whitenessLevel = LAST_WHITENESS_LEVEL
                } else {
                    beautySeekbar?.let {
                        it.progress = 0
                        beautyLevel = 0.0F
                    }
                    whitenessSeekbar?.let {
                        it.progress = 0
                        whitenessLevel = 0.0F
                    }
                }
                updateBeautyStatus(i == 0)
                setEnableBeauty(i == 0)
            })
        }
    }

    private fun updateBeautyStatus(enable: Boolean) {
        whitenessIcon!!.isSelected = enable
        beautyIcon!!.isSelected = enable
        beautySeekbar!!.isEnabled = enable
        whitenessSeekbar!!.isEnabled = enable
        context?.let {context ->
            if (enable) {
                beautySeekbar!!.thumb = AppCompatResources.getDrawable(context,R.drawable.bjy_base_seekbar_thumb)
                whitenessSeekbar!!.thumb = AppCompatResources.getDrawable(context,R.drawable.bjy_base_seekbar_thumb)
            } else {
                beautySeekbar!!.thumb = ColorDrawable(0)
                whitenessSeekbar!!.thumb = ColorDrawable(0)
            }
        }
    }
}
