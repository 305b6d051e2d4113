/*
 * Reports each scroll position change to the one listener set here, passing itself with the new
 * and old offsets.
 */
package com.selvobex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that tells its OnScrollChangeListener where it has scrolled to.
 */
public class ScrollViewTest extends ScrollView {
    private OnScrollChangeListener mListener;

    public ScrollViewTest(Context context) {
        super(context);
    }

    public ScrollViewTest(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The scroll view's own handling runs before the listener hears the change. With no
        // listener set, nothing more happens.
        super.onScrollChanged(x, y, oldx, oldy);
        if (mListener != null) {
            mListener.onScrollChange(this, x, y, oldx, oldy);
        }
    }
}
