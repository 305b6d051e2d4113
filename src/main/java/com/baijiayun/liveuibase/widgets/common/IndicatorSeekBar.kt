/*
 * Draws a seek bar that shows the current progress number above the thumb whenever the view is
 * enabled, and uses the plain AppCompatSeekBar measuring and drawing when it is disabled.
 * Attributes read at construction set the track height bounds and the text size. onMeasure adds
 * the progress text height to the bar's height, and onDraw paints track, thumb and text, each
 * placed below a strip as tall as the text. drawText centres on the bounds that drawThumb has just
 * given the thumb, so the three draw calls must stay in this order.
 */
package com.baijiayun.liveuibase.widgets.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSeekBar

import com.baijiayun.livecore.utils.DisplayUtils
import com.baijiayun.liveuibase.R

class IndicatorSeekBar : AppCompatSeekBar {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Every constructor ends here, so attributes are read once, after the field defaults below
     * have been assigned.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }


    private var minWidthF = 0f
    private var maxWidthF = 0f
    private var minHeightF = 0f
    private var maxHeightF = 0f
    private var minTextSizePx = 30f
    private var maxTextSizePx = 100f
    private var progressText = "0"
    private val textRect = Rect()
    var textSizePx: Float = 30f

    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = this@IndicatorSeekBar.textSizePx.coerceAtMost(
                this@IndicatorSeekBar.maxTextSizePx)
        }
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.IndicatorSeekBar)
        minWidthF =
            1.0f * typedArray.getDimensionPixelSize(R.styleable.IndicatorSeekBar_android_minWidth, 24)
        maxWidthF =
            1.0f * typedArray.getDimensionPixelSize(R.styleable.IndicatorSeekBar_android_maxWidth, 48)
        minHeightF =
            1.0f * typedArray.getDimensionPixelSize(R.styleable.IndicatorSeekBar_android_minHeight,
                24)
        maxHeightF =
            1.0f * typedArray.getDimensionPixelSize(R.styleable.IndicatorSeekBar_android_maxHeight,
                48)
        // The attribute size defaults to 30px and is clamped into 30..100px, the starting values
        // of minTextSizePx and maxTextSizePx.
        textSizePx = 1.0f * typedArray.getDimension(
            R.styleable.IndicatorSeekBar_progress_text_size, 30f)
            .coerceAtMost(maxTextSizePx).coerceAtLeast(
                minTextSizePx)
        typedArray.recycle()
    }

    /**
     * The cap becomes four sevenths of the thumb's current bounds width, and the 30px floor is
     * applied last, so it wins. A 70px-wide thumb caps text at 40px, while a thumb with empty
     * bounds (width 0) makes every size come out as 30px.
     */
    fun setTextSize(sp: Float) {
        maxTextSizePx = 1.0f * thumb.bounds.width() / 7f * 4.0f
        textSizePx = ((1.0f * DisplayUtils.sp2px(context, sp)).coerceAtMost(
            maxTextSizePx).coerceAtLeast(minTextSizePx))
        paint.textSize = textSizePx
        requestLayout()
    }

    /**
     * Neither height setter requests a layout, so the value takes effect at the next measure or
     * draw.
     */
    fun setMinHeightF(height: Float) {
        this.minHeightF = height
    }

    fun setMaxHeightF(height: Float) {
        this.maxHeightF = height
    }

    /**
     * Example with min 24, max 48, a track of intrinsic height 10, a 40px thumb, no padding and
     * 20px of text: the track clamps to 24, the thumb raises that to 40, and the text brings the
     * wanted height to 60. resolveSizeAndState then applies the parent's spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isEnabled) {
            val track = progressDrawable ?: indeterminateDrawable
            val thumb = thumb
            val thumbHeight = if (thumb == null) 0 else thumb.intrinsicHeight
            // Track size clamped to the height bounds, plus padding and the text height above it
            var dw = 0
            var dh = 0
            if (track != null) {
                dw = minHeightF.coerceAtLeast(maxHeightF.coerceAtMost(track.intrinsicWidth * 1.0f))
                    .toInt()
                dh = thumbHeight.coerceAtLeast(
                    minHeightF.coerceAtLeast(
                        maxHeightF.coerceAtMost(track.intrinsicHeight * 1.0f))
                        .toInt())
            }
            dw += paddingLeft + paddingRight
            dh += paddingTop + paddingBottom
            progressText = "$progress"
            paint.getTextBounds(progressText, 0, progressText.length, textRect)
            dh += textRect.height()
            setMeasuredDimension(resolveSizeAndState(dw, widthMeasureSpec, 0),
                resolveSizeAndState(dh, heightMeasureSpec, 0))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }


    override fun onDraw(canvas: Canvas) {
        if (isEnabled) {
            // textRect must be refreshed before the track and thumb are placed, because both use
            // its height as their top offset.
            progressText = "$progress"
            paint.getTextBounds(progressText, 0, progressText.length, textRect)
            drawTrack(canvas)
            drawThumb(canvas)
            drawText(canvas)
        } else {
            super.onDraw(canvas)
        }
    }

    private fun drawTrack(canvas: Canvas?) {
        if (canvas == null) {
            return
        }
        canvas.save()
        val track = progressDrawable ?: indeterminateDrawable
        val thumb = thumb
        val trackAvailabilityHeight =
            maxHeightF.toInt().coerceAtMost(canvas.height - paddingTop - paddingBottom - textRect.height())
        val thumbHeight = thumb.intrinsicHeight
        val thumbWidth = thumb.intrinsicWidth
        // A thumb taller than the band centres the track on it. For example, a 40px thumb and a
        // 10px band put the track 15px below the text.
        val trackTop =
            if (thumbHeight > trackAvailabilityHeight) (thumbHeight - trackAvailabilityHeight) / 2 + textRect.height()
            else textRect.height()
        // The track runs from the thumb's centre at progress 0 to its centre at max. trackRight
        // works out to the canvas width minus paddingRight minus half the thumb width.
        val trackLeft = thumbWidth / 2 + paddingLeft
        val trackRight = canvas.width - paddingLeft - paddingRight - thumbWidth + trackLeft
        track.setBounds(trackLeft,
            trackTop,
            trackRight,
            trackTop + trackAvailabilityHeight)
        track.draw(canvas)
        canvas.restore()
    }

    private fun drawThumb(canvas: Canvas?) {
        if (canvas == null) {
            return
        }
        canvas.save()

        val thumb = thumb
        val thumbAvailabilityHeight =
            maxHeightF.toInt().coerceAtMost(canvas.height - paddingTop - paddingBottom - textRect.height())
        val thumbHeight = thumb.intrinsicHeight
        // A thumb no taller than the band is centred in it, and a taller one sits directly under
        // the text.
        val thumbTop =
            if (thumbHeight > thumbAvailabilityHeight) textRect.height() else (thumbAvailabilityHeight - thumbHeight) / 2 + textRect.height()
        // Thumb left runs from paddingLeft at progress 0 to the canvas width minus both paddings
        // and the thumb width, plus paddingLeft, at max; e.g. width 300 less padding, thumb 40,
        // half progress gives 130 + paddingLeft. A max of 0 makes the ratio NaN.
        val ratio = 1.0f * progress / max
        val thumbLeft =
            (canvas.width - paddingLeft - paddingRight - thumb.intrinsicWidth) * ratio + paddingLeft
        val thumbRight = thumbLeft + thumb.intrinsicWidth
        thumb.setBounds(thumbLeft.toInt(), thumbTop, thumbRight.toInt(), thumbTop + thumbHeight)
        thumb.draw(canvas)
        canvas.restore()
    }


    private fun drawText(canvas: Canvas?) {
        if (canvas == null) {
            return
        }
        canvas.save()
        val thumb = thumb
        val halfTextWidth = textRect.width() / 2
        textRect.left = thumb.bounds.centerX() - halfTextWidth
        textRect.right = thumb.bounds.centerX() + halfTextWidth

        // The cap taken from the thumb width only changes the paint for later frames, since this
        // frame's textRect was already measured. The floor can also raise the size to 30px.
        maxTextSizePx = 1.0f * thumb.bounds.width() / 7f * 4.0f
        paint.textSize = paint.textSize.coerceAtMost(maxTextSizePx).coerceAtLeast(minTextSizePx)
        // The baseline sits at the text height, so the number fills the strip reserved above the
        // track and thumb.
        canvas.drawText(progressText,
            1.0f * textRect.left,
            1.0f * textRect.height(),
            paint)
        canvas.restore()
    }
}
