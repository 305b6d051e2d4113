// Stand-in for the live UI library's award animation view: a plain frame that animates nothing.
package com.baijiayun.liveuibase.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AwardView extends FrameLayout {
    public AwardView(Context context) {
        super(context);
    }

    public AwardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
