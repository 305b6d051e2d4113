/*
 * Moves a marquee text view to a random spot inside the activity's marquee container on each Long
 * tick; the tick value itself is not read. textViewSize holds the width at index 0 and the height
 * at index 1. The container is split into two lanes, each maxHeight tall, with the second lane
 * starting at maxHeight. The layout params are changed in place and then set on the view again.
 */
package com.baijiayun.liveuibase.base

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Random

internal class MarqueeBlinkPositioner(
    private val textViewSize: IntArray,
    private val maxHeight: Int,
    private val lp: ConstraintLayout.LayoutParams,
    private val isSecondLane: Boolean,
    private val maxWidth: Int,
    private val activity: LiveRoomActivity,
    private val textView: TextView
) : Function1<Long, Unit> {
    override fun invoke(it: Long) {
        // Text as tall as a lane or taller is pinned to the top of its lane; the second lane
        // starts at maxHeight.
        if (textViewSize[1] >= maxHeight) {
            lp.topMargin = if (!isSecondLane) {
                0
            } else {
                maxHeight
            }
        } else {
            lp.topMargin = if (isSecondLane) {
                // A random offset keeps the text inside its lane; nextInt needs a positive bound,
                // which the check above guarantees.
                Random().nextInt(maxHeight - textViewSize[1]) + maxHeight
            } else {
                // First lane: with maxHeight 100 and a text height of 40, nextInt(60) gives a top
                // margin from 0 to 59.
                Random().nextInt(maxHeight - textViewSize[1])
            }
        }
        // Text that fits is placed randomly within the width; wider text is shifted by up to three
        // quarters of its width, e.g. width 400 gives margins from -200 up to 100.
        lp.leftMargin = if (maxWidth > textViewSize[0]) Random().nextInt(maxWidth - textViewSize[0]) else -Random().nextInt(
            textViewSize[0]
        ) / 4 * 3 + textViewSize[0] / 4
        // Margins only take effect against anchored edges, so the view is tied to the container's
        // left and top.
        lp.leftToLeft = activity.marqueeContainer.id
        lp.topToTop = activity.marqueeContainer.id
        // Setting the params again makes the view request a new layout with the changed margins.
        textView.layoutParams = lp
        textView.invalidate()
    }
}
