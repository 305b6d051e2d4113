package com.baijiayun.liveuibase.utils.drawable

/** The live room UI builds its state lists with the player UI's builder. */
typealias StateListDrawableBuilder = com.baijiayun.videoplayer.ui.utils.drawable.StateListDrawableBuilder
