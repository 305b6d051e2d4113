/*
 * Holds Runnables until a Lifecycle is at least RESUMED: post runs a task at once when resumed and
 * queues it otherwise, and ON_RESUME drains the queue in FIFO order. ON_DESTROY clears pending
 * tasks without running them. The constructors register this observer, so the lifecycle must be
 * set before any post.
 */
package com.baijiayun.livecore.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.LinkedList;

public class DoWhenVisible implements LifecycleObserver {
    private final static String TAG="DoWhenVisible";
    private boolean resumeLastAction;
    private LinkedList<Runnable> queue = new LinkedList<>();
    private Lifecycle lifecycle;

    public DoWhenVisible(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    public DoWhenVisible(Lifecycle lifecycle, boolean resumeLastAction) {
        this.resumeLastAction = resumeLastAction;
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    public void post(Runnable r) {
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            LPLogger.i(TAG,"currentState is: " + lifecycle.getCurrentState() + " just do.");
            r.run();
        } else {
            LPLogger.i(TAG,"currentState is: " + lifecycle.getCurrentState() + " add to queue.");

            if (resumeLastAction) {
                // In this mode the queue holds at most one task, so dropping the head keeps only
                // the newest: posting A then B while paused leaves just B.
                queue.poll();
            }
            queue.offer(r);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        queue.clear();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        LPLogger.i(TAG,"onResume action size:" + queue.size());
        Runnable r;
        while ((r = queue.poll()) != null) {
            r.run();
        }
    }
}
