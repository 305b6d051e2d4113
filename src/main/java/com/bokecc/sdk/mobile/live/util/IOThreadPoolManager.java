/*
 * Singleton thread pool for background work, created lazily. execute builds the executor on first
 * use, with an unbounded shared queue. Because that queue never fills, tasks wait in it rather
 * than starting threads beyond the core size. destroy removes queued tasks, shuts the pool down
 * and clears the field, so the next execute builds a new executor on the same static queue.
 * Threads are numbered and log uncaught exceptions.
 */
package com.bokecc.sdk.mobile.live.util;

import com.bokecc.sdk.mobile.live.logging.ELog;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class IOThreadPoolManager {
    private static final String TAG = "IOThreadPoolManager";
    // 线程空闲时间
    private static final int KEEP_ALIVE_MINUTES = 1;
    // 系统核心数
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    // 核心线程数
    private static final int CORE_POOL_SIZE = Math.min(CPU_COUNT + 1, 5);
    // 最大线程数
    private static final int MAX_POOL_SIZE = CPU_COUNT * 5;
    // 任务队列
    private static final LinkedBlockingQueue<Runnable> TASK_QUEUE = new LinkedBlockingQueue<>();

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "IOThreadPoolManager #" + threadNumber.getAndIncrement());
            thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    ELog.e(TAG, e.toString());
                }
            });
            return thread;
        }
    };

    private static class InstanceHolder {
        public static IOThreadPoolManager instance = new IOThreadPoolManager();
    }

    private ThreadPoolExecutor executor;

    public static IOThreadPoolManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Removes the task only while it is still waiting in the queue; a task already running is not
     * touched.
     */
    public void cancel(Runnable runnable) {
        if (executor != null) {
            executor.getQueue().remove(runnable);
        }
    }

    public void destroy() {
        if (executor != null) {
            // Queued tasks are removed first, then shutdownNow interrupts the running workers.
            for (Runnable runnable : executor.getQueue()) {
                executor.remove(runnable);
            }
            executor.shutdownNow();
            executor = null;
        }
    }

    private IOThreadPoolManager() {
    }

    public void execute(Runnable runnable) {
        if (executor == null) {
            executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE
                    , KEEP_ALIVE_MINUTES, TimeUnit.MINUTES, TASK_QUEUE, THREAD_FACTORY
                    , new ThreadPoolExecutor.CallerRunsPolicy()) {

            };
        }
        try {
            // A null task or a rejection makes execute throw; that exception is logged here and
            // not passed to the caller.
            if (!executor.isShutdown()) {
                executor.execute(runnable);
            }
        } catch (Exception e) {
            ELog.e(TAG, e.toString());
        }
    }
}
