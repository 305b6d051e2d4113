/*
 * Plays a lottery egg sequence inside a fragment: as soon as the view exists the egg drops in,
 * then shrinks while a three-second countdown runs, then a burst image flashes and the host is
 * told through AnimListener that it may go away. Each stage starts the next one from its
 * completion callback, so fallAnim, scaleAnimSet, timerDispose and boomAnimSet are kept in fields
 * so that destroy can stop whichever stage is live. The listener is read only when the burst ends,
 * so setAnimListener must be called before then.
 */
package com.baijiayun.liveuibase.toolbox.lottery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baijiayun.livecore.utils.DisplayUtils
import com.baijiayun.livecore.utils.LPRxUtils
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.utils.getDp

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class LotteryAnimFragment : BasePadFragment() {

    /**
     * Each of these fields holds the live handle of one stage so destroy can stop it; each stays
     * null until its stage first runs.
     */
    private var fallAnim: ObjectAnimator? = null
    private var boomAnimSet: AnimatorSet? = null
    private var scaleAnimSet: AnimatorSet? = null
    private var timerDispose: Disposable? = null
    private var listener: AnimListener? = null

    override fun getLayoutId(): Int = R.layout.bjy_layout_lottery_view

    /**
     * The host implements this to learn when the burst has finished and the fragment can be
     * removed.
     */
    interface AnimListener {

        fun onAnimDismiss()
    }

    fun setAnimListener(listener: AnimListener) {
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startAnim()
    }

    /**
     * Sets the egg's resting spot and drop distance, then starts the fall. In landscape the egg
     * rests 14dp above the bottom and falls one full screen height. In any other requested
     * orientation, including unspecified, it rests 160dp up and falls half a screen height, so on
     * a 1920px-tall screen it starts 960px above its spot.
     */
    private fun startAnim() {
        requireView().findViewById<ImageView>(R.id.ivEgg).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.ivEgg).setImageResource(R.drawable.bjy_ic_egg_fall)
        val params = requireView().findViewById<ImageView>(R.id.ivEgg).layoutParams as ConstraintLayout.LayoutParams
        val translationY: Float
        if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            params.bottomMargin = 14f.getDp().toInt()
            translationY = DisplayUtils.getScreenHeightPixels(context).toFloat()
        } else {
            params.bottomMargin = 160f.getDp().toInt()
            translationY = DisplayUtils.getScreenHeightPixels(context).toFloat() / 2f
        }
        // Animates from -translationY back to 0, so after 400ms the egg lands at its laid-out
        // position, slowing as it arrives.
        fallAnim = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.ivEgg), "translationY", -translationY, 0f).apply {
            interpolator = DecelerateInterpolator()
            duration = 400
            start()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    requireView().findViewById<ImageView>(R.id.ivEgg).setImageResource(R.drawable.bjy_ic_egg_countdown)
                    requireView().findViewById<TextView>(R.id.tvCountDown).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvCountDown).text = "3"
                    // Disposes any earlier countdown so that a repeated end callback cannot leave
                    // two timers writing the same label.
                    LPRxUtils.dispose(timerDispose)
                    // The egg shrinks to 80% over 2s while the countdown runs; the burst cancels
                    // this shrink instead of waiting for it.
                    val scaleX = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.ivEgg), "scaleX", 1f, 0.8f)
                    val scaleY = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.ivEgg), "scaleY", 1f, 0.8f)
                    scaleAnimSet = AnimatorSet().apply {
                        playTogether(scaleX, scaleY)
                        duration = 2000
                        interpolator = LinearInterpolator()
                        start()
                    }
                    startTimer()
                }
            })
        }
    }

    private fun startTimer() {
        // interval emits 0, 1 and 2 after 1s, 2s and 3s, so 2 - it shows 2, 1 and 0 after the
        // initial 3. Results are moved to the main thread because they change views.
        timerDispose = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                requireView().findViewById<TextView>(R.id.tvCountDown).text = (2 - it).toString()
                // On the third tick the timer stops and the burst replaces the egg and the label.
                if (it == 2L) {
                    LPRxUtils.dispose(timerDispose)

                    val scaleX = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.ivEggBoom), "scaleX", 0.9f, 1f)
                    val scaleY = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.ivEggBoom), "scaleY", 0.9f, 1f)
                    // The burst grows from 90% to full size while fading to 30% opacity over
                    // 300ms.
                    val alpha = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.ivEggBoom), "alpha", 1f, 0.3f)
                    boomAnimSet = AnimatorSet().apply {
                        playTogether(scaleX, scaleY, alpha)
                        duration = 300
                        interpolator = LinearInterpolator()
                        start()
                    }
                    requireView().findViewById<ImageView>(R.id.ivEggBoom).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvCountDown).visibility = View.INVISIBLE
                    requireView().findViewById<ImageView>(R.id.ivEgg).visibility = View.INVISIBLE
                    // Stops the shrink early, since the egg is already hidden by now.
                    scaleAnimSet?.cancel()
                    // The end of the burst is the only point where the host is notified.
                    boomAnimSet?.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            listener?.onAnimDismiss()
                        }
                    })
                }
            }
    }

    /**
     * Stops every stage. It is public, so a host can halt the sequence before the view goes away.
     */
    fun destroy() {
        LPRxUtils.dispose(timerDispose)

        // Listeners are dropped first: cancel() would otherwise fire onAnimationEnd and restart the countdown
        fallAnim?.apply {
            removeAllListeners()
            cancel()
        }

        scaleAnimSet?.cancel()

        // Cancelled before its listeners are removed, so a burst that is still running ends
        // through its listener and the host still gets onAnimDismiss.
        boomAnimSet?.apply {
            cancel()
            removeAllListeners()
        }
    }

    /**
     * The timer and animator callbacks call requireView, so they are stopped together with the
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        destroy()
    }
}
