/*
 * Builds the filled drawable for the selected state in the admin roll-call window, colored with
 * the theme's product color; each call returns a new instance.
 */
package com.baijiayun.liveuibase.toolbox.rollcall

import android.content.Context
import android.graphics.drawable.Drawable

import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.utils.drawable.DrawableBuilder

class AdminRollCallWindowSelectDrawable(private val context: Context) : () -> Drawable {
    override fun invoke(): Drawable {
        val radius = context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius)
        // Only the first two corner arguments get the common radius; the last two are zero, so
        // those corners stay square.
        return DrawableBuilder()
                .cornerRadii(radius, radius, 0, 0)
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
                .build()
    }
}
