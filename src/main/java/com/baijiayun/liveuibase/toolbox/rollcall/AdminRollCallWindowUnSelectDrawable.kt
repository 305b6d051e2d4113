/*
 * Builds the unselected-state drawable that pairs with the selected one: outline only, stroke
 * width 2 in the divider line color, and no fill.
 */
package com.baijiayun.liveuibase.toolbox.rollcall

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.drawable.DrawableBuilder

class AdminRollCallWindowUnSelectDrawable(private val context: Context) : () -> Drawable {
    override fun invoke(): Drawable {
        val radius = context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius)
        // As in the selected drawable, the first two corners are rounded and the last two are
        // zero, so both states have the same shape.
        return DrawableBuilder()
                .cornerRadii(radius, radius, 0, 0)
                .strokeColor(ContextCompat.getColor(context, R.color.base_divider_line_other))
                .strokeWidth(2)
                .build()
    }
}
