// Stand-in for the live core's video surface (a renderer): a plain frame that keeps its aspect ratio setting.
package com.baijiayun.livecore.wrapper.impl;

import android.content.Context;
import android.widget.FrameLayout;

import com.baijiayun.livecore.context.LPConstants;

public class LPVideoView extends FrameLayout {

    private LPConstants.LPAspectRatio aspectRatio = LPConstants.LPAspectRatio.Fit;

    public LPVideoView(Context context) {
        super(context);
    }

    public LPConstants.LPAspectRatio getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(LPConstants.LPAspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }
}
