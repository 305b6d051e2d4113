// Stand-in for the live core's slide view (a document renderer): it draws nothing and keeps the display settings the room UI switches.
package com.baijiayun.livecore.ppt;

import android.content.Context;
import android.widget.FrameLayout;

import com.baijiayun.livecore.context.LPConstants;

public class PPTView extends FrameLayout {

    private boolean havePPT, animPPT, h5PPT, animPPTEnable, remarksEnable;
    private LPConstants.LPPPTShowWay showWay = LPConstants.LPPPTShowWay.SHOW_COVERED;

    public PPTView(Context context) {
        super(context);
    }

    /** What the room's documents hold: any slides, animated ones, H5 ones. */
    public void setDocuments(boolean havePPT, boolean animPPT, boolean h5PPT) {
        this.havePPT = havePPT;
        this.animPPT = animPPT;
        this.h5PPT = h5PPT;
    }

    public boolean isHavePPT() {
        return havePPT;
    }

    public boolean didRoomContainsAnimPPT() {
        return animPPT;
    }

    public boolean didRoomContainsH5PPT() {
        return h5PPT;
    }

    public boolean isAnimPPTEnable() {
        return animPPTEnable;
    }

    /** False when the room holds no animated slides to switch to. */
    public boolean setAnimPPTEnable(boolean enable) {
        if (enable && !animPPT) return false;
        animPPTEnable = enable;
        return true;
    }

    public boolean isRemarksEnable() {
        return remarksEnable;
    }

    public void setRemarksEnable(boolean enable) {
        remarksEnable = enable;
    }

    public LPConstants.LPPPTShowWay getPPTShowWay() {
        return showWay;
    }

    public void setPPTShowWay(LPConstants.LPPPTShowWay showWay) {
        this.showWay = showWay;
    }
}
