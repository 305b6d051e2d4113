// Stand-in for the live UI library's tool-box layer (the room's tool windows are laid on it): a plain frame.
package com.baijiayun.liveuibase.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaseLayer extends FrameLayout {
    public BaseLayer(Context context) {
        super(context);
    }

    public BaseLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
