/*
 * Drives the responder's prepare countdown from a stream of Long ticks. Each tick writes the
 * remaining seconds into the activity's prepare view. The tick equal to prepareTime also swaps
 * that view for the responder button.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.liveuibase.R

internal class ResponderPrepareCountdown(
    private val prepareTime: Int,
    private val activity: LiveRoomActivity
) : Function1<Long, Unit> {
    override fun invoke(it: Long) {
        // When the tick count reaches prepareTime, the countdown view is swapped for the responder
        // button.
        if (it == prepareTime.toLong()) {
            // If the container is null, nothing is removed, but the responder button is still
            // shown on the next line.
            activity.responderButtonContainer?.removeView(activity.responderPrepareView)
            activity.showResponderButton()
        }
        // Shows the remaining seconds; with prepareTime 3 the ticks 0 to 3 show 3, 2, 1, 0.
        QueryPlus.with(activity.responderPrepareView)
            .id(R.id.responder_student_counting_down)
            .text((prepareTime - it).toString())
    }
}
