// Stand-in for the live room UI's picture-preview pager: a ViewPager that ignores the touch errors zoomed pictures cause.
package com.baijiayun.liveuibase.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class PreviewViewpager extends ViewPager {
    public PreviewViewpager(Context context) { super(context); }
    public PreviewViewpager(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
