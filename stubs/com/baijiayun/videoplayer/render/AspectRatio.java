// Stand-in for the player SDK's video aspect-ratio modes.
package com.baijiayun.videoplayer.render;

public enum AspectRatio {
    AspectRatio_16_9, AspectRatio_4_3, AspectRatio_MATCH_PARENT, AspectRatio_FILL_PARENT, AspectRatio_FIT_PARENT, AspectRatio_ORIGIN
}
