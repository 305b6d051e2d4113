/*
 * Each invoke returns a new ItemPositionHelper, serving as a no-argument factory.
 */
package com.baijiayun.live.ui.speakpanel

import com.baijiayun.liveuibase.speaklist.ItemPositionHelper

private object PositionHelperFactory : () -> ItemPositionHelper {
    override fun invoke() = ItemPositionHelper()
}
