// Stand-in for the media engine's thread helpers (waits that ignore interrupts, run a task on a handler and wait).
package com.baijiayun;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    public static void checkIsOnMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) throw new IllegalStateException("Not on main thread!");
    }

    /** Waits up to timeoutMs; true if the latch reached zero. An interrupt is kept for the caller. */
    public static boolean awaitUninterruptibly(CountDownLatch latch, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        boolean interrupted = false, done = false;
        long left = timeoutMs;
        while (left > 0) {
            try {
                done = latch.await(left, TimeUnit.MILLISECONDS);
                break;
            } catch (InterruptedException e) {
                interrupted = true;
                left = end - System.currentTimeMillis();
            }
        }
        if (interrupted) Thread.currentThread().interrupt();
        return done;
    }

    public static void awaitUninterruptibly(CountDownLatch latch) { awaitUninterruptibly(latch, Long.MAX_VALUE / 2); }

    /** Runs callable on handler's thread at the front of its queue and returns its result. */
    public static <V> V invokeAtFrontUninterruptibly(Handler handler, Callable<V> callable) {
        if (handler.getLooper().getThread() == Thread.currentThread()) {
            try { return callable.call(); } catch (Exception e) { throw new RuntimeException(e); }
        }
        final Object[] result = new Object[1];
        final RuntimeException[] error = new RuntimeException[1];
        final CountDownLatch latch = new CountDownLatch(1);
        handler.postAtFrontOfQueue(() -> {
            try { result[0] = callable.call(); } catch (Exception e) { error[0] = new RuntimeException(e); }
            latch.countDown();
        });
        awaitUninterruptibly(latch);
        if (error[0] != null) throw error[0];
        @SuppressWarnings("unchecked") V v = (V) result[0];
        return v;
    }
}
