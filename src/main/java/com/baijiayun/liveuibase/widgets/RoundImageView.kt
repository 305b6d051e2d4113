/*
 * Paints a filled circle behind the image that AppCompatImageView draws. The circle's diameter is
 * the view's height, and it is centred in the view. Its colour starts as the theme's live product
 * colour and can be replaced through setCircleBackgroundColor. onDraw fills the circle first and
 * then lets the superclass draw the picture on top.
 */
package com.baijiayun.liveuibase.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.ThemeDataUtil

class RoundImageView : AppCompatImageView {

    private lateinit var mPaint: Paint
    private lateinit var oval: RectF
    private val ratio = 1f
    private var width = 0f
    private var height = 0f

    /**
     * Only changes the paint; the new colour shows at the next draw, because invalidate is not
     * called here.
     */
    fun setCircleBackgroundColor(color: Int) {
        mPaint.color = color
    }

    /**
     * Creates the fill paint and the rectangle that onDraw reuses on every frame.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        mPaint = Paint()
        mPaint.style = Paint.Style.FILL
        mPaint.isAntiAlias = true
        mPaint.strokeWidth = 4f
        mPaint.color = ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_live_product_color)
        oval = RectF()
    }

    constructor(context: Context) : this(context, null) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        width = measuredWidth.toFloat()
        height = measuredWidth.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        val width = getWidth().toFloat()
        val height = getHeight().toFloat()
        val radius = height / 2
        // Square with side equal to the height, centred on the view. Width 200 and height 100 give
        // radius 50 and oval 50,0,150,100. A view narrower than it is tall lets the circle spill
        // past its sides.
        oval[width / 2 - radius, height / 2 - radius, width / 2 + radius] = height / 2 + radius
        // With ratio 1 the sweep is a full 360 degrees, so the whole disc is filled.
        canvas.drawArc(oval, -90f, 360f * ratio, false, mPaint)
        // The superclass draws last, which keeps the image above the circle.
        super.onDraw(canvas)
    }
}
