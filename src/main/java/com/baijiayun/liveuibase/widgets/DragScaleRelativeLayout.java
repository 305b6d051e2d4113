package com.baijiayun.liveuibase.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The frame of a titled window. A press that lands in its bottom-right corner area (the drag
 * threshold, width by height) starts a scale; setCanScaleOrDrag(false) turns that off.
 */
public class DragScaleRelativeLayout extends RelativeLayout {

    private int thresholdWidth;
    private int thresholdHeight;
    private boolean canScaleOrDrag = true;

    public DragScaleRelativeLayout(Context context) {
        super(context);
    }

    public DragScaleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragThreshold(int width, int height) {
        thresholdWidth = width;
        thresholdHeight = height;
    }

    public void setCanScaleOrDrag(boolean canScaleOrDrag) {
        this.canScaleOrDrag = canScaleOrDrag;
    }

    /**
     * Coordinates are relative to this frame. For example, a 400 by 300 frame with a 40 by 30
     * threshold starts a scale only for presses at x 360 or more and y 270 or more.
     */
    public boolean isDownActionInScaleThreshold(MotionEvent event) {
        return canScaleOrDrag
                && event.getX() >= getWidth() - thresholdWidth
                && event.getY() >= getHeight() - thresholdHeight;
    }
}
