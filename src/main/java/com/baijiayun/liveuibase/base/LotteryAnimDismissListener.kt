/*
 * Reacts to the lottery animation fragment's dismissal: it shows the activity's lottery result for
 * the model it was built with, then removes that animation fragment from the activity.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.livecore.models.LPLotteryResultModel
import com.baijiayun.liveuibase.toolbox.lottery.LotteryAnimFragment

class LotteryAnimDismissListener(
    private val activity: LiveRoomActivity,
    private val model: LPLotteryResultModel
) : LotteryAnimFragment.AnimListener {

    /**
     * The result is shown before the animation fragment is removed, so the lottery info replaces
     * it without a gap.
     */
    override fun onAnimDismiss() {
        activity.showLotteryInfo(model)
        activity.removeFragment(activity.lotteryAnimFragment)
    }
}
