// Stand-in for the live room UI's floating (picture-in-picture) window: the player SDK's overlay window stand-in.
package com.baijiayun.liveuibase.widgets;

import android.content.Context;
import android.view.View;

public class FloatingView extends com.baijiayun.videoplayer.ui.widget.FloatingView {
    public FloatingView(Context context, View content) {
        super(context, content);
    }
}
