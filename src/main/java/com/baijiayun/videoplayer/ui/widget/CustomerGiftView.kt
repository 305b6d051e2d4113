/*
 * A FrameLayout that shows a gift image from the award layout, pops it in with a scale animation
 * while a light image spins back and forth, then shrinks it away and hides it. startAnim first
 * clears any earlier run, then starts the spin and the scale-in, and posts the shrink runnable.
 * The three animator fields and the runnable are shared by starting, cancelling and teardown.
 * Detaching from the window tears everything down and hides the view.
 */
package com.baijiayun.videoplayer.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbLayoutAwardBinding

class CustomerGiftView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: BjyPbLayoutAwardBinding
    private var scaleInAnimatorSet: AnimatorSet? = null
    private var scaleOutAnimatorSet: AnimatorSet? = null
    private var rotationAnimator: ObjectAnimator? = null
    private var userName = ""

    // Shrinks the gift view away once it has been shown for a while
    private val animtorRunnable = Runnable {
        scaleOutAnimatorSet = AnimatorSet()
        val animator1 = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0f)
        val animator2 = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0f)
        scaleOutAnimatorSet!!.apply {
            duration = 300
            interpolator = DecelerateInterpolator()
            play(animator1).with(animator2)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    this@CustomerGiftView.visibility = View.GONE
                }
            })
            start()
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.bjy_pb_layout_award, this)
        binding = BjyPbLayoutAwardBinding.bind(this)
        // FrameLayout skips its own draw pass by default; this turns it back on so invalidate()
        // leads to a redraw.
        setWillNotDraw(false)
    }

    fun setUserName(userName: String) {
        this.userName = userName
        invalidate()
    }

    fun setImageResource(resId: Int) {
        binding.ivGift.setImageResource(resId)
    }

    fun startAnim() {
        // Clears the previous run first, so a repeat call never leaves two spins running or an
        // older hide timer firing during the new show.
        cancelAnim()
        rotationAnimator = ObjectAnimator.ofFloat(binding.ivLight, "rotation", 0f, 360f)
        rotationAnimator?.apply {
            // Each pass takes 2600 ms; REVERSE makes it go 0 to 360 and then 360 back to 0,
            // repeating until cancelled.
            duration = 2600
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            start()
        }

        scaleInAnimatorSet = AnimatorSet()
        // Keyframes 0 to 0.8 to 1 are spread over the 300 ms set duration.
        val animator1 = ObjectAnimator.ofFloat(this, "scaleX", 0f, 0.8f, 1f)
        val animator2 = ObjectAnimator.ofFloat(this, "scaleY", 0f, 0.8f, 1f)
        scaleInAnimatorSet?.apply {
            duration = 300
            interpolator = DecelerateInterpolator()
            playTogether(animator1, animator2)
            start()
        }
        // Counted from the start, so after the 300 ms scale-in the gift stays at full size for
        // about 1.7 s before the 300 ms shrink.
        postDelayed(animtorRunnable, 2000)
    }

    private fun cancelAnim() {
        scaleOutAnimatorSet?.cancel()
        scaleInAnimatorSet?.cancel()
        rotationAnimator?.cancel()
        // Drops a pending shrink so it cannot cut into a new show.
        removeCallbacks(animtorRunnable)
    }

    /**
     * Goes beyond cancelAnim: it also removes listeners, nulls every reference and hides the view
     * at once.
     */
    private fun destroyAnim() {
        scaleOutAnimatorSet?.let {
            it.cancel()
            it.removeAllListeners()
            scaleOutAnimatorSet = null
        }
        scaleInAnimatorSet?.let {
            it.cancel()
            it.removeAllListeners()
            scaleInAnimatorSet = null
        }

        rotationAnimator?.let {
            it.cancel()
            it.removeAllListeners()
            rotationAnimator = null
        }

        removeCallbacks(animtorRunnable)
        visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroyAnim()
    }
}
