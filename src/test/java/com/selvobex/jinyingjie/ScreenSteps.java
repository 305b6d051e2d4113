package com.selvobex.jinyingjie;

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
        // Gives up after 10 s. The assert below then fails the test instead of letting it hang.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A finger's tap at the middle of the view, dispatched from the window's root as the screen gets it. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Middle of the view in window coordinates. For example, a 200×80 view at (40, 300) is
        // tapped at (140, 340).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = view.getRootView();
        // Down, then up 50 ms later at the same point. Both go through the root so the parents'
        // touch handling runs first.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The click is posted from the up event, so the looper is run before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
