/*
 * Draws a horizontal two-sided vote bar. Each side has a gradient segment whose width follows its
 * share of the votes, and its count label sits at its outer end. setPKData derives the segment
 * geometry from the counts and the current width. onSizeChanged reruns it with the stored counts,
 * so the bar follows the view size. onDraw clips each rounded rectangle to its own segment, so the
 * outer corners are rounded while the join between the two segments stays square.
 */
package com.baijiayun.liveuibase.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.getDp

class PKView : View {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init()
    }

    private lateinit var paint: Paint
    /**
     * -1 marks counts not set yet. Neither value is above 0, so the first layout draws an even
     * split.
     */
    private var leftVoteCount = -1
    private var rightVoteCount = -1
    private var mWidth = 0
    private var mHeight = 0

    private var leftRect = RectF()
    private var rightRect = RectF()

    private var leftClipRectF = RectF()
    private var rightClipRectF = RectF()

    /**
     * Width reserved at each end for a label; it is also the minimum width of the left segment.
     */
    private val textWidth = 45f.getDp().toInt()
    private val textMargin = 8f.getDp().toInt()

    private var leftShader:LinearGradient? = null
    private var rightShader:LinearGradient? = null

    private val radiusCorner = 4f.getDp()

    private lateinit var textPaint:TextPaint

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h

        // leftRect keeps its left, top and bottom fixed to the view; setPKData sets its right edge
        // and the right segment's horizontal edges.
        leftRect.apply {
            left = 0f
            top = 0f
            bottom = h.toFloat()
        }

        rightRect.apply {
            top = 0f
            bottom = leftRect.bottom
        }

        // The bar geometry depends on mWidth, so it is rebuilt after every size change, also for
        // counts set before the first layout.
        setPKData(leftVoteCount, rightVoteCount)
    }

    private fun init() {
        paint = Paint().apply {
            isAntiAlias = true
        }
        textPaint = TextPaint().apply {
            color = Color.WHITE
            textSize = 14f.getDp()
        }
    }


    private var leftCountText = ""
    private var rightCountText = ""
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn until the view has a measured size.
        if (mWidth > 0 && mHeight > 0) {
            leftShader?.let {
                paint.shader = it
                canvas.save()
                // leftRect extends radiusCorner past the seam, so clipping to the unwidened bounds
                // cuts off its rounded corners there.
                canvas.clipRect(leftClipRectF)
                canvas.drawRoundRect(leftRect, radiusCorner,radiusCorner,paint)
                canvas.restore()
            }
            rightShader?.let {
                paint.shader = it
                canvas.save()
                canvas.clipRect(rightClipRectF)
                canvas.drawRoundRect(rightRect, radiusCorner,radiusCorner,paint)
                canvas.restore()
            }

            // Converts the bar's vertical center into a baseline that centers the text. For
            // example, with top -13, bottom 4 and a center of 20, the baseline is 20 - 8.5 + 13 =
            // 24.5.
            val centerY = leftRect.centerY() - (textPaint.fontMetrics.bottom - textPaint.fontMetrics.top) / 2 - textPaint.fontMetrics.top

            val leftTextWidth = textPaint.measureText(leftCountText)
            if (leftTextWidth > textWidth - textMargin) {
                val ellipsize = TextUtils.ellipsize(
                    leftCountText,
                    textPaint,
                    leftTextWidth,
                    TextUtils.TruncateAt.END
                ).toString()
                // The left label starts textMargin from the left edge.
                canvas.drawText(ellipsize, textMargin * 1f, centerY, textPaint)
            } else {
                canvas.drawText(leftCountText, textMargin * 1f, centerY, textPaint)
            }

            val rightTextWidth = textPaint.measureText(rightCountText)
            if (rightTextWidth > textWidth - textMargin) {
                val ellipsize = TextUtils.ellipsize(
                    rightCountText,
                    textPaint,
                    leftTextWidth,
                    TextUtils.TruncateAt.END
                ).toString()
                // The right label ends textMargin from the right edge, because its start is offset
                // by its measured width.
                canvas.drawText(
                    ellipsize,
                    mWidth - textMargin - rightTextWidth,
                    centerY,
                    textPaint
                )
            } else {
                canvas.drawText(
                    rightCountText,
                    mWidth - textMargin - rightTextWidth,
                    centerY,
                    textPaint
                )
            }
        }
    }

    fun setPKData(leftVoteCount:Int, rightVoteCount:Int){
        leftCountText = context.getString(R.string.bjy_base_pk_vote_count, leftVoteCount)
        rightCountText =  context.getString(R.string.bjy_base_pk_vote_count, rightVoteCount)
        this.leftVoteCount = leftVoteCount
        this.rightVoteCount = rightVoteCount
        // The space between the two reserved label areas is split by the left share, and the
        // result is raised to at least textWidth. With textWidth 90 and mWidth 500, counts 3 and 1
        // give 240, so the seam is at 330. Counts 0 and 5 are clamped to 90, putting the seam at
        // 180. With both counts at 0, 500/2 - 90 = 160 puts the seam at 250, the middle.
        val leftPKViewWidth = if (leftVoteCount > 0 || rightVoteCount > 0) {
            ((leftVoteCount * 1f / (leftVoteCount + rightVoteCount)) * (mWidth - textWidth * 2)).toInt().let {
                if (it < textWidth) textWidth else it
            }
        } else {
            mWidth / 2 - textWidth
        }
        leftRect.right = (textWidth + leftPKViewWidth).toFloat()
        rightRect.left = leftRect.right
        rightRect.right = mWidth.toFloat()
        // Each gradient runs diagonally from the top-left to the bottom-right of its own segment.
        leftShader = LinearGradient(leftRect.left, leftRect.top, leftRect.right, leftRect.bottom, Color.parseColor("#FFAE38F6"), Color.parseColor("#FF1795FF"), Shader.TileMode.CLAMP)
        rightShader = LinearGradient(rightRect.left, rightRect.top, rightRect.right, rightRect.bottom, Color.parseColor("#FFF7CA63"), Color.parseColor("#FFEA4874"), Shader.TileMode.CLAMP)

        // Clip bounds are copied before widening, so each clip matches the exact segment.
        leftClipRectF.set(leftRect.left,leftRect.top,leftRect.right,leftRect.bottom)
        rightClipRectF.set(rightRect.left,rightRect.top,rightRect.right,rightRect.bottom)

        // Both segments overlap the seam by one corner radius; the clips hide the overlap and its
        // rounded corners.
        leftRect.right += radiusCorner
        rightRect.left -= radiusCorner
        invalidate()
    }
}
