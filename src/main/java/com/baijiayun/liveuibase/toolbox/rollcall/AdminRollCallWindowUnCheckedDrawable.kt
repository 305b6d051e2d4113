/*
 * Builds the unchecked-state drawable that pairs with the checked one: same common corner radius,
 * but no fill, only a stroke of width 2 in the divider line color taken from color resources.
 */
package com.baijiayun.liveuibase.toolbox.rollcall

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.drawable.DrawableBuilder

class AdminRollCallWindowUnCheckedDrawable(private val context: Context) : () -> Drawable {
    override fun invoke(): Drawable {
        return DrawableBuilder()
                .cornerRadius(context.resources
                        .getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .strokeColor(ContextCompat.getColor(context, R.color.base_divider_line_other))
                .strokeWidth(2)
                .build()
    }
}
