package com.selvobex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager whose swiping setScroll turns on or off; the code turns its pages either way.
 */
public class TNoScrollViewPager extends ViewPager {
    private boolean isScroll = true;

    public TNoScrollViewPager(Context context) {
        super(context);
    }

    public TNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    /**
     * When scroll is off, super is never called and touches pass on. setCurrentItem still turns
     * pages either way.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isScroll && super.onInterceptTouchEvent(ev);
    }
}
