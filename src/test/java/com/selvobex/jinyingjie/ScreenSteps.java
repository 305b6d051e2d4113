package com.selvobex.jinyingjie;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Waiting for the backend stand-in's answers, shared by the screens' tests. */
final class ScreenSteps {
    private ScreenSteps() {
    }

    /** Runs the main looper until the condition holds (the HTTP answer comes on another thread). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
