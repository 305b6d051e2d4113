package com.selvobex.login;

import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.Backend;

import static org.robolectric.Shadows.shadowOf;

/** The backend stand-in on a folder of src/test/resources/social, and waiting for its answers. */
public final class StandIn {
    private StandIn() {
    }

    /**
     * The folder is relative to src/test/resources/social; for example, "login" serves
     * .../social/login.
     */
    public static Backend start(String folder) throws Exception {
        return Backend.start(new File("src/test/resources/social/" + folder));
    }

    /**
     * Runs the main looper, moving its clock on (refresh animations and delayed posts wait for it),
     * until the condition holds; the HTTP answer comes on another thread.
     */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // idleFor moves the looper clock 100 ms each round, so delayed posts come due, which
            // idle() alone would not run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        // Unlike ScreenSteps.until, the check runs right after each idle, and a timeout throws
        // here.
        throw new AssertionError("timed out");
    }
}
