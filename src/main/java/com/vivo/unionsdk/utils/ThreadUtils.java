package com.vivo.unionsdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks on the main thread (at once or after a delay) or on the SDK's one worker thread.
 */
public class ThreadUtils {
    /**
     * Bound to the main looper, so tasks posted from any thread run on the main thread.
     */
    private static final Handler UI = new Handler(Looper.getMainLooper());
    /**
     * One thread: worker tasks run one at a time in the order submitted, so a slow task holds up
     * every later one.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    public static void runOnUiThread(Runnable task) {
        UI.post(task);
    }

    public static void runOnUiThread(long delayMillis, Runnable task) {
        UI.postDelayed(task, delayMillis);
    }

    /**
     * Removes only pending posts of this same Runnable instance; a run already under way is not
     * stopped.
     */
    public static void removeFromUiThread(Runnable task) {
        UI.removeCallbacks(task);
    }

    public static void runOnWorkerThread(Runnable task) {
        WORKER.execute(task);
    }
}
