/*
 * Helpers for Robolectric's paused main looper, which runs posted work only when the test idles
 * it. until polls a condition while idling the looper, and tap sends a down and up pair through
 * the view's root so the real touch dispatch picks the target.
 */
package com.selvobex.jinyingjie;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Waiting for the backend stand-in's answers and tapping, shared by the screens' tests. */
public final class ScreenSteps {
    private ScreenSteps() {
    }

    /** Runs the main looper until the condition holds (the HTTP answer comes on another thread). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // The deadline is ten seconds. The condition is checked once more after the loop, so one
        // that turns true at the deadline still passes, and on timeout assertTrue fails with no
        // message.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * A finger's tap at the middle of what shows of the view (a row cut by the bottom of its list
     * shows only its top), dispatched from the window's root as the screen gets it.
     */
    public static void tap(View view) {
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false when no part of the view shows; the view's whole
        // window bounds then stand in for the shown part.
        if (!view.getGlobalVisibleRect(shown)) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            shown.set(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        }
        float x = shown.exactCenterX(), y = shown.exactCenterY();
        long t = SystemClock.uptimeMillis();
        View root = view.getRootView();
        // The coordinates are window-relative because the events start at the root. The up comes
        // 50 ms after the down at the same point, well under the long-press timeout, so it reads
        // as a tap.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
