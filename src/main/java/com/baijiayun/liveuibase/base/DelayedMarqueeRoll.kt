/*
 * Coroutine body for a rolling marquee: it suspends for the lamp's displayRollDuration, then has
 * the activity run one roll. If the scope is cancelled during the wait, no roll runs.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.livecore.models.launch.LPEnterRoomNative
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedMarqueeRoll(
    private val it: Pair<Boolean, LPEnterRoomNative.LPHorseLamp>,
    private val activity: LiveRoomActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The duration is in seconds, so 5 waits 5000 ms before the marquee roll is shown.
        delay(it.second.displayRollDuration * 1000L)
        activity.showMarqueeRoll(it.second)
    }
}
