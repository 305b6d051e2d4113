/*
 * Builds a BaseTitleWindow2 with an empty content hook and places its view in a FrameLayout at 300
 * by 200, moved to 10, 20. Maximizing in sync must fill the parent, reset the margin and ignore
 * moves. resetInSync must bring back the earlier width and margin and let moves work again.
 */
package com.baijiayun.liveuibase.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseTitleWindow2Test {

    /** A window maximized in sync ignores moves, and resetInSync brings back its small layout. */
    @Test
    public void maximizedWindowIgnoresMovesAndResetRestoresSmallLayout() {
        Context context = RuntimeEnvironment.getApplication();
        BaseTitleWindow2 window = new BaseTitleWindow2(context) {
            @Override
            protected void onCreateContentView(Context context) {
            }
        };
        FrameLayout parent = new FrameLayout(context);
        View view = window.getView();
        parent.addView(view, new FrameLayout.LayoutParams(300, 200));
        // The left margin of 10 set here is what resetInSync must restore.
        window.moveTo(10, 20);

        window.maxInSync();
        assertTrue(window.isMaxInSync());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().width);
        // While maximized, a move to x 50 leaves leftMargin at 0.
        window.moveTo(50, 60);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin);

        window.resetInSync();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        assertEquals(300, lp.width);
        assertEquals(10, lp.leftMargin);
        // After the reset, moves take effect again: x 50 becomes the left margin.
        window.moveTo(50, 60);
        assertEquals(50, ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin);
    }
}
