/*
 * Shows a centred list of radio buttons, one for each line index from 0 to count-1, with index
 * pre-checked. The chosen index goes to itemClickListener, and then the dialog closes. Each button
 * carries its index as its tag, which the group's change listener reads back. After the rows are
 * measured, the scroll area is resized to fit them.
 */
package com.baijiayun.liveuibase.widgets.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseDialogFragment
import com.baijiayun.liveuibase.utils.DisplayUtils
import com.baijiayun.liveuibase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.utils.drawable.DrawableBuilder

class CDNSwitchDialog : BaseDialogFragment() {

    var index = 0 // index 0主线路
    var count = 0 // 总数
    /**
     * May stay null; a selection then only closes the dialog.
     */
    var itemClickListener: ItemClickListener? = null


    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {

    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_layout_cdn_switch_dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val closeIv: ImageView = view.findViewById(R.id.close_iv)
        closeIv.setOnClickListener {
            dismissAllowingStateLoss()
        }
        val radioGroup: RadioGroup = view.findViewById(R.id.radio_group)
        val scrollView:NestedScrollView = view.findViewById(R.id.scroll_view)

        // With count 0 the group stays empty and the height adjustment below is skipped.
        for (i in 0 until count) {
            val radioButton = View.inflate(context, R.layout.bjy_item_radio_button, null) as RadioButton
            // Labels are numbered from 1; the first line uses the primary string and every other
            // line the secondary one.
            radioButton.text = getString(
                R.string.bjy_live_cdn,
                i + 1,
                getString(if (i == 0) R.string.bjy_live_cdn_primary else R.string.bjy_live_cdn_secondary)
            )
            // Fresh ids let RadioGroup keep a single button checked and pass that id to the change
            // listener.
            radioButton.id = View.generateViewId()
            radioButton.tag = i
            radioGroup.addView(radioButton, RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = DisplayUtils.dip2px(view.context,6f)
                bottomMargin = DisplayUtils.dip2px(view.context,6f)
                marginStart = DisplayUtils.dip2px(view.context,16f)
                marginEnd = DisplayUtils.dip2px(view.context,16f)
            })
            // The initial check happens before the listener is attached below, so it neither fires
            // the callback nor closes the dialog.
            if (index == i) {
                radioButton.isChecked = true
            }
        }
        // Any change of selection closes the dialog, whether or not a listener is set.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (itemClickListener != null) {
                val radioButton: RadioButton = group.findViewById<RadioButton>(checkedId)
                val tag = radioButton?.tag
                if (tag is Int) {
                    itemClickListener?.onClick(tag)
                }
            }
            dismissAllowingStateLoss()
        }
        // Posted so it runs after layout, when the first row has a measured height; each row
        // counts its height plus 12dp of vertical margins. For example, 36px rows at 2x density
        // take 60px each, so 5 rows give 300px and 10 rows hit the 220dp cap of 440px.
        radioGroup.post {
            val childCount = radioGroup.childCount
            if (childCount > 0) {
                val childHeight = radioGroup.getChildAt(0).measuredHeight + DisplayUtils.dip2px(view.context,12f)
                val layoutParams = scrollView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.height=(childHeight*childCount).coerceAtMost(DisplayUtils.dip2px(view.context,220f))
                scrollView.layoutParams = layoutParams
            }
        }
    }

    override fun onStart() {
        super.onStart()
        hideTitleBar()
        dialog?.setCanceledOnTouchOutside(false)
        // The window gets a rectangle in the theme's window background colour with the common
        // corner radius.
        dialog?.window?.apply {
            setBackgroundDrawable(
                    DrawableBuilder()
                            .rectangle()
                            .solidColor(
                                    ThemeDataUtil.getColorFromThemeConfigByAttrId(
                                            this@CDNSwitchDialog.context,
                                            R.attr.base_theme_window_bg_color
                                    )
                            )
                            .cornerRadius(this@CDNSwitchDialog.context!!.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                            .build()
            )
        }

    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        super.setWindowParams(windowParams)
        windowParams.apply {
            // Fixed 240dp width; the height wraps the content.
            width = DisplayUtils.dip2px(context!!,240f)
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
    }

    override fun hasWindowAnim(): Boolean {
        return false
    }


    interface ItemClickListener {
        fun onClick(index: Int)
    }
}
