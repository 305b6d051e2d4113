/*
 * Lazily creates one cached thread pool and returns that same pool to every caller. The pool
 * starts threads on demand and reuses idle ones, and it is created under the class lock.
 */
package com.evmerel.account.oauth.helper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorHolder {

    private static ExecutorService executor;

    private ExecutorHolder(){}

    public static ExecutorService getExecutor() {
        synchronized (ExecutorHolder.class) {
            if (executor == null) {
                synchronized (ExecutorHolder.class) {
                    executor = Executors.newCachedThreadPool();
                }
            }
            return executor;
        }
    }
}
