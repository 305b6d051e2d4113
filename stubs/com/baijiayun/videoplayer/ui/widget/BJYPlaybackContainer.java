// Stand-in for the playback screen's main container (the player and slides are laid into it): a plain frame.
package com.baijiayun.videoplayer.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BJYPlaybackContainer extends FrameLayout {
    public BJYPlaybackContainer(Context context) {
        super(context);
    }

    public BJYPlaybackContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
