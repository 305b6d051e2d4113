/*
 * Moves a watermark text over its parent using a main-thread Runnable that reposts itself. In mode
 * 2 it jumps to a random spot within the parent every 5 seconds. In any other mode it moves 3 px
 * left every 50 ms, about 60 px per second, and wraps to the right edge once fully off the left
 * side. setmText starts the loop, and detaching stops it.
 */
package com.selvobex.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Random;

/**
 * A watermark text that moves over the video: mode 1 runs across from right to left, mode 2 jumps
 * to another place every few seconds. setmText starts it.
 */
public class MyTextView extends AppCompatTextView {
    private static final int STEP_MS = 50;
    private static final int JUMP_MS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private int scrollMode = 1;
    private final Runnable mover = new Runnable() {
        @Override
        public void run() {
            View parent = (View) getParent();
            // Skips moving until the parent has been laid out, but keeps the loop running.
            if (parent != null && parent.getWidth() > 0) {
                if (scrollMode == 2) {
                    // The random spot is chosen so the text stays inside the parent. Subtracting
                    // getLeft turns it into a translation, because translation is counted from the
                    // view's laid-out position.
                    setTranslationX(random.nextInt(Math.max(1, parent.getWidth() - getWidth())) - getLeft());
                    setTranslationY(random.nextInt(Math.max(1, parent.getHeight() - getHeight())) - getTop());
                } else {
                    float x = getTranslationX() - 3;
                    // Once the text's right edge passes the parent's left edge, it restarts just
                    // past the parent's right edge.
                    setTranslationX(getLeft() + x + getWidth() < 0 ? parent.getWidth() - getLeft() : x);
                }
            }
            // Reposts itself, so the loop runs until its callbacks are removed.
            handler.postDelayed(this, scrollMode == 2 ? JUMP_MS : STEP_MS);
        }
    };

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollMode(int scrollMode) {
        this.scrollMode = scrollMode;
    }

    public void setmText() {
        // Removing any pending run first keeps repeated calls from starting two loops.
        handler.removeCallbacks(mover);
        handler.post(mover);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so the handler no longer runs it once the view is detached.
        handler.removeCallbacks(mover);
        super.onDetachedFromWindow();
    }
}
