/*
 * Keeps one process-wide pair of background looper threads, each with a Handler bound to it, so
 * callers can post work off the main thread. instance() creates the singleton once and starts both
 * threads through init(). Each getter checks whether its thread is missing or dead and, if so,
 * builds and starts a new thread and Handler under that thread's own lock before returning it.
 * destroyInstance() quits both threads and clears the thread and singleton fields, so the next
 * instance() or getter call starts fresh threads.
 */
package org.jaltavia.sdk.adapter.utils;

import android.os.Handler;
import android.os.HandlerThread;

import com.baijiayun.utils.LogUtil;

public class HandlerManager {
    private static final String TAG = "HandlerManager";
    /**
     * The threads and handlers are static, so every HandlerManager instance shares them, and a
     * getter can rebuild them even after destroyInstance() has cleared the singleton.
     */
    private static Handler apiTask = null;
    private static HandlerThread apiTaskThread = null;
    private static Handler vloudJava = null;
    private static HandlerThread vloudJavaThread = null;
    private static HandlerManager handlerManager = null;
    /**
     * One lock per thread, so rebuilding the API task thread never waits on a rebuild of the other
     * thread.
     */
    private static final Object vloudJavaObj = new Object();
    private static final Object apiTaskObj = new Object();

    /**
     * Class-level synchronization ensures concurrent first calls create and initialize only one
     * instance.
     */
    public static synchronized HandlerManager instance() {
        if (handlerManager == null) {
            handlerManager = new HandlerManager();
            handlerManager.init();
        }
        return handlerManager;
    }

    /**
     * Stops the API task thread first, then the other thread, each with a bounded wait. Both
     * thread fields are nulled whether or not the joins finished. The Handler fields are not
     * cleared here; the next getter call sees a null thread and replaces both the thread and its
     * Handler.
     */
    public static synchronized void destroyInstance() {
        if (apiTaskThread != null && apiTaskThread.isAlive()) {
            // quitSafely lets messages that are already due finish, and drops delayed messages
            // whose time has not yet come.
            apiTaskThread.quitSafely();
            try {
                // Waits at most 2000 ms. If the looper is still busy, execution continues and the
                // reference is dropped anyway.
                apiTaskThread.join(2000);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
                // Restores the interrupt flag that join cleared, so the caller can still see that
                // it was interrupted.
                Thread.currentThread().interrupt();
            }
        }

        if (vloudJavaThread != null && vloudJavaThread.isAlive()) {
            vloudJavaThread.quitSafely();
            try {
                vloudJavaThread.join(2000);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }

        apiTaskThread = null;
        vloudJavaThread = null;
        handlerManager = null;
    }

    /**
     * Starts each thread before calling getLooper(), because getLooper() blocks until the started
     * thread has prepared its looper and only then returns it.
     */
    private void init() {
        if (apiTaskThread == null) {
            apiTaskThread = new HandlerThread("APITaskThread");
            apiTaskThread.start();
            apiTask = new Handler(apiTaskThread.getLooper());
        }

        if (vloudJavaThread == null) {
            vloudJavaThread = new HandlerThread("VloudJavaThread");
            vloudJavaThread.start();
            vloudJava = new Handler(vloudJavaThread.getLooper());
        }
    }

    /**
     * Double-checked rebuild: the cheap unlocked check skips the lock on the usual path, and the
     * second check under apiTaskObj stops two racing callers from each starting a new thread.
     */
    public Handler getApiTask() {
        if (apiTaskThread == null || !apiTaskThread.isAlive()) {
            synchronized (apiTaskObj) {
                if (apiTaskThread == null || !apiTaskThread.isAlive()) {
                    LogUtil.w(TAG, "api task handler is invalid, reset new api task handler");
                    apiTaskThread = new HandlerThread("APITaskThread");
                    apiTaskThread.start();
                    apiTask = new Handler(apiTaskThread.getLooper());
                }
            }
        }
        return apiTask;
    }

    /**
     * Returns the other thread's Handler, recreating the thread and Handler first if the thread
     * was never started, was cleared, or has ended.
     */
    public synchronized Handler getVloudJava() {
        if (vloudJavaThread == null || !vloudJavaThread.isAlive()) {
            synchronized (vloudJavaObj) {
                if (vloudJavaThread == null || !vloudJavaThread.isAlive()) {
                    LogUtil.w(TAG, "vloud java handler is invalid, reset new vloud java handler");
                    vloudJavaThread = new HandlerThread("VloudJavaThread");
                    vloudJavaThread.start();
                    vloudJava = new Handler(vloudJavaThread.getLooper());
                }
            }
        }
        return vloudJava;
    }

    /**
     * Returns the thread itself rather than its Handler. It uses the same rebuild path as
     * getApiTask(), so a dead thread is replaced here too, together with a new apiTask Handler.
     */
    public synchronized HandlerThread getApiTaskThread() {
        if (apiTaskThread == null || !apiTaskThread.isAlive()) {
            synchronized (apiTaskObj) {
                if (apiTaskThread == null || !apiTaskThread.isAlive()) {
                    LogUtil.w(TAG, "api task thread is invalid, reset new api task handler");
                    apiTaskThread = new HandlerThread("APITaskThread");
                    apiTaskThread.start();
                    apiTask = new Handler(apiTaskThread.getLooper());
                }
            }
        }
        return apiTaskThread;
    }

    /**
     * Counterpart of getApiTaskThread() for the other thread, sharing the vloudJavaObj lock with
     * getVloudJava() so both rebuild paths are serialized.
     */
    public HandlerThread getVloudJavaThread() {
        if (vloudJavaThread == null || !vloudJavaThread.isAlive()) {
            synchronized (vloudJavaObj) {
                if (vloudJavaThread == null || !vloudJavaThread.isAlive()) {
                    LogUtil.w(TAG, "vloud java thread is invalid, reset new vloud java handler");
                    vloudJavaThread = new HandlerThread("VloudJavaThread");
                    vloudJavaThread.start();
                    vloudJava = new Handler(vloudJavaThread.getLooper());
                }
            }
        }
        return vloudJavaThread;
    }
}
