/*
 * Supplies the checked-state text color as a function, reading the theme's dialog positive text
 * color on each invoke call.
 */
package com.baijiayun.liveuibase.toolbox.rollcall

import android.content.Context

import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.ThemeDataUtil

class AdminRollCallWindowCheckedTextColor(private val context: Context) : () -> Int {
    override fun invoke(): Int {
        return ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_positive_text_color)
    }
}
