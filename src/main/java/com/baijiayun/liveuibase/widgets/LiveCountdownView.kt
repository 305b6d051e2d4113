/*
 * Shows a countdown to a start time as a text panel next to a toggle button that switches between
 * a large and a compact layout. setStartTime stores the target in epoch seconds and renders the
 * time left once. startCountDown then updates the text every second on the main thread. When the
 * target is reached, it stops and calls the countdown-over listener. If the context is a
 * RouterListener, the view observes that lifecycle and stops ticking on destroy. Each size toggle
 * reports the new state to the size-change listener.
 */
package com.baijiayun.liveuibase.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.baijiayun.livecore.utils.LPRxUtils
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.RouterListener
import com.baijiayun.liveuibase.utils.getDp

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.Date
import java.util.concurrent.TimeUnit

class LiveCountdownView : ConstraintLayout, LifecycleObserver {
    private var lifecycle: Lifecycle? = null
    private val tipTv = TextView(context)
    private val timeTv = TextView(context)
    private val arrowIv = AppCompatImageView(context)
    private val textContainer = LinearLayout(context)
    private val buttonContainer = RelativeLayout(context)
    /**
     * Holds the ticking subscription so it can be disposed before a restart or on destroy.
     */
    private var disposableOfLiveCountDown: Disposable? = null

    /**
     * Target time in seconds since the epoch, compared with Date().time / 1000.
     */
    private var startTime: Long = 0
    /**
     * True while the large layout is shown; the button click reads it to pick min() or max().
     */
    private var isMax = true
    /**
     * Set by updateTime when the remaining time is at least one day; min() reads it to give the
     * panel a fixed width.
     */
    private var isShowDay = false

    private var sizeChangeListener: ((isMax: Boolean) -> Unit)? = null

    private var countdownOverListener: (() -> Unit)? = null

    constructor(context: Context) : this(context, null) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * The constructors chain into each other, so this can run up to three times for one view; the
     * removeAllViews calls keep each run from adding the same children twice.
     */
    private fun init(context: Context) {
        if (context is RouterListener) {
            lifecycle = (context as RouterListener).lifecycle
            lifecycle?.addObserver(this)
        }
        tipTv.run {
            // -0x1 is the Int 0xFFFFFFFF, which is opaque white.
            setTextColor(-0x1)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            text = context.getString(R.string.bjy_base_live_countdown_tip)
        }
        timeTv.run {
            setTextColor(-0x1)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
        }
        textContainer.run {
            id = R.id.bjy_base_live_countdown_text_container
            background = AppCompatResources.getDrawable(
                context,
                R.drawable.bjy_base_live_count_down_bg
            )
            gravity = Gravity.CENTER_HORIZONTAL
            orientation = LinearLayout.VERTICAL
            setPadding(12f.getDp().toInt(), 10f.getDp().toInt(), 12f.getDp().toInt(), 5f.getDp().toInt())
            removeAllViews()
            addView(tipTv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(timeTv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        arrowIv.setImageResource(R.drawable.bjy_base_ic_live_countdown_min)

        buttonContainer.run {
            background = AppCompatResources.getDrawable(
                context,
                R.drawable.bjy_base_live_count_down_bg
            )
            var params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
            removeAllViews()
            addView(arrowIv, params)
            setOnClickListener {
                if (isMax) {
                    min()
                } else {
                    max()
                }
            }
        }

        removeAllViews()
        // In the initial layout the text panel is 200dp wide and vertically centered at the start;
        // max() and min() later replace these params.
        var layoutParams =
            LayoutParams(200f.getDp().toInt(), ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                startToStart = PARENT_ID
                topToTop = PARENT_ID
                bottomToBottom = PARENT_ID
            }
        addView(textContainer, layoutParams)
        // A height of 0 with top and bottom constraints makes the button stretch to the parent's
        // height. It sits 4dp after the text panel.
        layoutParams =
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0).apply {
                topToTop = PARENT_ID
                bottomToBottom = PARENT_ID
                startToEnd = R.id.bjy_base_live_countdown_text_container
                marginStart = 4f.getDp().toInt()
            }
        addView(buttonContainer, layoutParams)
        // startTime is still 0 here, so the panel first shows 00 : 00 : 00.
        updateTime(startTime)
    }

    /**
     * Splits a count of seconds into hours, minutes and seconds, each zero-padded to two digits.
     * From one full day upward, only the day count is shown. For example, 3725 gives "01 : 02 :
     * 05" and 90061 gives "1天". Hours are not reduced modulo 24, because that branch only runs
     * below one day.
     */
    private fun updateTime(second: Long) {
        var timeSecond = second
        timeSecond %= 60
        val reservedMin: Long = second / 60
        val reservedMinS = reservedMin % 60
        val hour = reservedMin / 60
        val day: Long = hour / 24
        if (day > 0) {
            isShowDay = true
            timeTv.text = "${day}天"
        } else {
            isShowDay = false
            val sb = StringBuilder()
            if (hour < 10.toLong()) {
                sb.append(0).append(hour)
            } else {
                sb.append(hour)
            }
            sb.append(" : ")
            if (reservedMinS < 10) {
                sb.append(0).append(reservedMinS)
            } else {
                sb.append(reservedMinS)
            }
            sb.append(" : ")
            if (timeSecond < 10) {
                sb.append(0).append(timeSecond)
            } else {
                sb.append(timeSecond)
            }
            timeTv.text = sb
        }
    }

    fun setSizeChangeListener(listener: (Boolean) -> Unit) {
        sizeChangeListener = listener
    }

    fun setCountdownOverListener(listener: () -> Unit) {
        countdownOverListener = listener
    }

    /**
     * Restores the large style: tip visible, 28sp time, wider padding, and a wrap-content panel
     * width. Unlike the initial layout, this width is not a fixed 200dp.
     */
    fun max() {
        tipTv.visibility = View.VISIBLE
        textContainer.setPadding(12f.getDp().toInt(), 10f.getDp().toInt(), 12f.getDp().toInt(), 5f.getDp().toInt())
        arrowIv.setImageResource(R.drawable.bjy_base_ic_live_countdown_min)
        timeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
        val layoutParams =
            LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                startToStart = PARENT_ID
                topToTop = PARENT_ID
                bottomToBottom = PARENT_ID
            }
        textContainer.layoutParams = layoutParams
        isMax = true
        sizeChangeListener?.invoke(isMax)
    }

    /**
     * Switches to the compact style. The panel is fixed at 100dp while days are shown, and wraps
     * its content otherwise.
     */
    fun min() {
        tipTv.visibility = View.GONE
        textContainer.setPadding(5f.getDp().toInt(), 4f.getDp().toInt(), 5f.getDp().toInt(), 4f.getDp().toInt())
        arrowIv.setImageResource(R.drawable.bjy_base_ic_live_countdown_max)
        timeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        val layoutParams =
            if (isShowDay) {
                LayoutParams(
                    100f.getDp().toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            } else {
                LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }.apply {
                startToStart = PARENT_ID
                topToTop = PARENT_ID
                bottomToBottom = PARENT_ID
            }
        textContainer.layoutParams = layoutParams
        isMax = false
        sizeChangeListener?.invoke(isMax)
    }

    /**
     * Renders the remaining time immediately but does not start ticking; call startCountDown for
     * that.
     */
    fun setStartTime(startTime: Long) {
        this.startTime = startTime
        updateTime(startTime - Date().time / 1000)
    }

    /**
     * Any earlier subscription is disposed first, so only one ticker runs. interval emits at once
     * with a 0 delay, so the text updates without waiting a second.
     */
    fun startCountDown() {
        stopCountDown()
        disposableOfLiveCountDown = Observable.interval(
            0L, 1L, TimeUnit.SECONDS
        ).observeOn(AndroidSchedulers.mainThread()).subscribe {
            val nowTime = Date().time / 1000
            // Once the target is reached, the ticker is disposed before the listener runs, so the
            // listener is called once per countdown.
            if (startTime <= nowTime) {
                stopCountDown()
                countdownOverListener?.invoke()
            } else {
                updateTime(startTime - nowTime)
            }
        }
    }

    fun stopCountDown() {
        LPRxUtils.dispose(disposableOfLiveCountDown)
    }

    /**
     * Only invoked if init registered the view with a RouterListener's lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        stopCountDown()
        lifecycle?.removeObserver(this)
    }
}
