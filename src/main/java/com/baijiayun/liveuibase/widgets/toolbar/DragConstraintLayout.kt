/*
 * Lets the user drag this layout around while keeping it inside a bounding box: the screen size
 * (minus the status bar in portrait) or, when the styleable flag is set, the parent's measured
 * size read on every ACTION_DOWN. All dragging happens in onInterceptTouchEvent: down records the
 * raw touch point, move shifts the bounds by the delta, clamps them, lays the view out and copies
 * the position into its margins, and up decides whether the gesture is kept from the children.
 * Nothing moves until the touch travels more than 50 px.
 */
package com.baijiayun.liveuibase.widgets.toolbar

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.baijiayun.liveuibase.R
import kotlin.math.abs
import kotlin.math.max

/**
 * 公共的拖拽View，可在水平、竖直方向自由拖动
 */
class DragConstraintLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Clamping bounds, refreshed on creation, on configuration change and, with
     * useParentContainer, on each down.
     */
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0
    private var statusBarHeight: Int = 0
    private var useParentContainer: Boolean = false

    /**
     * Raw screen coordinates of the last applied point; they update only when a layout happens, so
     * small moves build up until they pass the threshold.
     */
    private var lastX: Int = 0
    private var lastY: Int = 0
    private var dx: Int = 0
    private var dy: Int = 0

    /**
     * Once true, checkNeedLayout passes every later move, so the drag follows the finger without
     * the threshold.
     */
    private var hasMove: Boolean = false
    private val threshold = 50

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.BJYDragLayout).also {
                useParentContainer = it.getBoolean(R.styleable.BJYDragLayout_BJYUserParentContainer, false)
            }.recycle()
        }
        initScreenParam(context)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Width and height swap on rotation, so the bounds are read again.
        initScreenParam(context)
    }

    private fun initScreenParam(context: Context) {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels

        val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (identifier > 0) {
            statusBarHeight = resources.getDimensionPixelSize(identifier)
        }
        // Example: 1920 px tall with a 72 px status bar gives a 1848 px bound in portrait.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenHeight -= statusBarHeight
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                hasMove = false
                lastX = ev.rawX.toInt()
                lastY = ev.rawY.toInt()
                if (useParentContainer && parent is ViewGroup) {
                    (parent as ViewGroup).let {
                        screenWidth = it.measuredWidth
                        screenHeight = it.measuredHeight
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                dx = ev.rawX.toInt() - lastX
                dy = ev.rawY.toInt() - lastY

                // These locals shadow the view's own edges; this.left and this.top below still
                // read the current position.
                var left = left + dx
                var top = top + dy
                var right = right + dx
                var bottom = bottom + dy

                // Each clamp keeps the size fixed: width 200, screenWidth 1080, right 1150 becomes
                // right 1080, left 880.
                if (left < 0) {
                    left = 0
                    right = left + width
                }

                if (right > screenWidth) {
                    right = screenWidth
                    left = right - width
                }

                if (top < 0) {
                    top = 0
                    bottom = top + height
                }

                if (bottom > screenHeight) {
                    bottom = screenHeight
                    top = bottom - height
                }

                if (checkNeedLayout(this.left, left, this.top, top)) {
                    layout(left, top, right, bottom)
                    // The margins are mirrored so a later parent layout pass keeps the dragged
                    // position.
                    if (layoutParams is android.view.ViewGroup.MarginLayoutParams) {
                        val marginLayoutParams = layoutParams as android.view.ViewGroup.MarginLayoutParams
                        marginLayoutParams.leftMargin = left
                        marginLayoutParams.topMargin = top
                        marginLayoutParams.rightMargin = screenWidth - right
                        marginLayoutParams.bottomMargin = screenHeight - bottom
                    }

                    lastX = ev.rawX.toInt()
                    lastY = ev.rawY.toInt()
                    hasMove = true
                }
            }
            MotionEvent.ACTION_UP -> {
                // Returning true after a drag intercepts the release, so children get a cancel
                // instead of a click.
                return hasMove
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Compares the larger axis offset: a (30, 40) move stays put, a (30, 60) move starts the drag.
     */
    private fun checkNeedLayout(left: Int, newLeft: Int, top: Int, newTop: Int) =
            max(abs(left - newLeft), abs(top - newTop)) > threshold || hasMove
}
