/*
 * Builds the empty-state view for the admin roll-call window: an icon placed above a no-data
 * label, centered as one group in a new ConstraintLayout. Each invoke call creates new views and a
 * new layout.
 */
package com.baijiayun.liveuibase.toolbox.rollcall

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.ThemeDataUtil

class AdminRollCallWindowEmptyView(
        private val context: Context,
        private val window: AdminRollCallWindow) : () -> ConstraintLayout {
    override fun invoke(): ConstraintLayout {
        val iv = ImageView(context).apply {
            // Generated ids are required because the two views' constraints refer to each other by
            // id.
            id = View.generateViewId()
            setImageResource(R.drawable.base_ic_rollcall_empty)
        }
        val tv = TextView(context).apply {
            id = View.generateViewId()
            text = window.getString(R.string.base_live_no_data)
            setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_assistant_text_color))
        }
        // -2 means wrap content. The icon's bottom is tied to the label's top and the label's top
        // back to the icon's bottom, which forms a vertical chain. Packed style, set on the
        // chain's head, keeps the pair together and centered between the parent's top and bottom.
        val layoutParams1 = ConstraintLayout.LayoutParams(-2, -2).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToTop = tv.id
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        }
        val layoutParams2 = ConstraintLayout.LayoutParams(-2, -2).apply {
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToBottom = iv.id
        }
        return ConstraintLayout(context).apply {
            addView(iv, layoutParams1)
            addView(tv, layoutParams2)
        }
    }
}
