/*
 * Draws another drawable shifted vertically on the canvas, and reports a square intrinsic size
 * taken from sizeLength. Set sizeLength before any size query, or the non-null assertion throws;
 * context feeds the dip-to-pixel conversion. Alpha and color filter calls are ignored.
 */
package com.baijiayun.liveuibase.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

import com.baijiayun.livecore.utils.DisplayUtils

class GravityCompoundDrawable(val drawable: Drawable) : Drawable() {
    var sizeLength: Int? = null

    var context:Context? = null
    override fun draw(canvas: Canvas) {
        val centerY: Float = canvas.height / 2f
        val centerYDrawable = intrinsicHeight / 2f
        canvas.save()
        // The drawable moves up by half the canvas height, then down by two thirds of its own half
        // height plus 6dp. For example, with a canvas height of 100 and sizeLength 30, the shift
        // is -50 + 10 + dip2px(6).
        canvas.translate(0f, -centerY + (centerYDrawable - centerYDrawable / 3) + DisplayUtils.dip2px(context, 6f))
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicWidth(): Int {
        return sizeLength!!
    }

    override fun getIntrinsicHeight(): Int {
        return sizeLength!!
    }

}
