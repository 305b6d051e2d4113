/*
 * Holds one shared stack of activities that callers add to and remove from, and reports on the
 * class of the tracked activity when exactly one is tracked.
 */
package com.selvobex.utils;

import android.app.Activity;

import java.util.Stack;

public class ActivityManager {

    private static ActivityManager sInstance;
    private static final byte[] sLock = new byte[0];
    private final Stack<Activity> mActivityStack = new Stack<>();

    private ActivityManager() {

    }

    /**
     * Builds the single instance on the first call and returns that same instance on every later
     * call.
     */
    public static ActivityManager getInstance() {
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new ActivityManager();
                }
            }
        }

        return sInstance;
    }


    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }


    public void removeActivity(Activity activity) {
        mActivityStack.remove(activity);
    }


    /**
     * Returns true whenever zero or two or more activities are tracked. Only with exactly one does
     * it compare classes: one tracked activity of another class gives false.
     */
    public boolean currentActivity(Class<?> cls) {
        if (mActivityStack.size() != 1) {
            return true;
        }
        for (Activity activity : mActivityStack) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }
}
