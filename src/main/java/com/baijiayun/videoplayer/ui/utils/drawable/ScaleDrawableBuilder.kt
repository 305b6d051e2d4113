/*
 * Wraps the base builder's drawable in a ScaleDrawable, using the gravity, the per-axis scale
 * fractions and the level from the chainable setters. With the default scale fractions of 0, the
 * child keeps its full size at any level.
 */
package com.baijiayun.videoplayer.ui.utils.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.ScaleDrawable
import android.view.Gravity

class ScaleDrawableBuilder : DrawableWrapperBuilder<ScaleDrawableBuilder>() {
    private var scaleWidth = 0f
    private var scaleHeight = 0f
    private var level = 10000 // 意思是不改变原图大小
    private var scaleGravity = Gravity.CENTER
    fun level(level: Int): ScaleDrawableBuilder {
        this.level = level
        return this
    }

    fun scaleGravity(scaleGravity: Int): ScaleDrawableBuilder {
        this.scaleGravity = scaleGravity
        return this
    }

    fun scaleWidth(scaleWidth: Float): ScaleDrawableBuilder {
        this.scaleWidth = scaleWidth
        return this
    }

    fun scaleHeight(scaleHeight: Float): ScaleDrawableBuilder {
        this.scaleHeight = scaleHeight
        return this
    }

    override fun build(): Drawable {
        val scaleDrawable = ScaleDrawable(
                drawable,
                scaleGravity,
                scaleWidth,
                scaleHeight)
        // The level has to be set after construction because the constructor takes no level.
        // Android shrinks each axis by scale × (10000 − level) / 10000. For example, scaleWidth
        // 0.5 at level 5000 cuts the width by 25%. At level 0 the ScaleDrawable draws nothing.
        scaleDrawable.level = level
        return scaleDrawable
    }
}
