/*
 * A ScrollView that takes over a vertical drag from its children once the finger has moved more
 * than the system touch slop from where it went down. onInterceptTouchEvent records the raw screen
 * Y on ACTION_DOWN and compares each later move against it. Every constructor reads slop once
 * through setSlop.
 */
package com.selvobex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 避免与recyclerview同时上下滑动，不好控制
 */
public class RecyclerScrollView extends ScrollView {

    private int touch;
    private int slop;

    public RecyclerScrollView(Context context) {
        super(context);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSlop(context);
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touch = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw Y is in screen coordinates, so scrolling the view itself does not shift the
                // reference point.
                if (Math.abs((int) ev.getRawY() - touch) > slop) {
                    // Returning true takes the rest of the gesture from the child, which receives
                    // ACTION_CANCEL, and sends later events to this ScrollView's own onTouchEvent.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void setSlop(Context context) {
        ViewConfiguration config = ViewConfiguration.get(context);
        slop = config.getScaledTouchSlop();
    }
}
