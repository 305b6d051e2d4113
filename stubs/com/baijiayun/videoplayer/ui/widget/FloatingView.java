// Stand-in for the player SDK's floating (picture-in-picture) window: the content view in an overlay window.
package com.baijiayun.videoplayer.ui.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class FloatingView extends FrameLayout {
    private final WindowManager windowManager;
    private boolean added;

    public FloatingView(Context context, View content) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        addView(content);
    }

    public void show(int width, int height, int x, int y) {
        if (added) return;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = y;
        windowManager.addView(this, params);
        added = true;
    }

    public void dismiss() {
        if (!added) return;
        windowManager.removeView(this);
        added = false;
    }
}
