package com.baijiayun.liveuibase.base

/**
 * Constants of the live room's screens.
 */
object BaseUIConstant {

    /** The tool a drawing change comes from. */
    enum class SelectSrc {
        /**
         * Brush is the only source; each new tool needs its own entry.
         */
        Brush
    }
}
