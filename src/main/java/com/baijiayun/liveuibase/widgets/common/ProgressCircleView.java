package com.baijiayun.liveuibase.widgets.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round progress mark of the slides' menu (the raised hand's count-down and the writing board's
 * connection). Its layout places and shows it; no caller in the tree sets its progress.
 */
public class ProgressCircleView extends View {

    public ProgressCircleView(Context context) {
        super(context);
    }

    /**
     * The constructor used by layout inflation. The view has no drawing of its own beyond what
     * View draws.
     */
    public ProgressCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
