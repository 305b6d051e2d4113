/*
 * Builds a filled, rounded drawable for the checked state in the admin roll-call window, using the
 * common background radius and the theme's product color; each invoke call returns a new drawable.
 */
package com.baijiayun.liveuibase.toolbox.rollcall

import android.content.Context
import android.graphics.drawable.Drawable

import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.utils.drawable.DrawableBuilder

class AdminRollCallWindowCheckedDrawable(private val context: Context) : () -> Drawable {
    override fun invoke(): Drawable {
        return DrawableBuilder()
                .cornerRadius(context.resources
                        .getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
                .build()
    }
}
