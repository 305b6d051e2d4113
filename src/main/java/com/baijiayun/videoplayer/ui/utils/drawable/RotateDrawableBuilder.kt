/*
 * Builds a RotateDrawable around the drawable held by the base builder, using chainable setters
 * for the pivot and the rotation range. The defaults are a pivot of 0.5 on each axis and a range
 * from 0 to 360 degrees.
 */
package com.baijiayun.videoplayer.ui.utils.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.RotateDrawable

class RotateDrawableBuilder : DrawableWrapperBuilder<RotateDrawableBuilder>() {
    private var pivotX = 0.5f
    private var pivotY = 0.5f
    private var fromDegrees = 0f
    private var toDegrees = 360f
    fun pivotX(pivotX: Float): RotateDrawableBuilder {
        this.pivotX = pivotX
        return this
    }

    fun pivotY(pivotY: Float): RotateDrawableBuilder {
        this.pivotY = pivotY
        return this
    }

    fun fromDegrees(fromDegrees: Float): RotateDrawableBuilder {
        this.fromDegrees = fromDegrees
        return this
    }

    fun toDegrees(toDegrees: Float): RotateDrawableBuilder {
        this.toDegrees = toDegrees
        return this
    }

    override fun build(): Drawable {
        val rotateDrawable = RotateDrawable()
        val drawableWrapper: Drawable? = drawable
        // Without a wrapped drawable, an empty RotateDrawable is returned, and none of the pivot
        // or degree values are applied to it.
        if (drawableWrapper != null) {
            setDrawable(rotateDrawable, drawableWrapper)
            setPivotX(rotateDrawable, pivotX)
            setPivotY(rotateDrawable, pivotY)
            setFromDegrees(rotateDrawable, fromDegrees)
            setToDegrees(rotateDrawable, toDegrees)
        }
        return rotateDrawable
    }
}
