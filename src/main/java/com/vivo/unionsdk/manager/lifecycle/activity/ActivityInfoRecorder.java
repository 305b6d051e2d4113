/*
 * Keeps a map from each host activity's identity hash to its class name and latest lifecycle
 * state. The map is fed by the application's activity lifecycle callbacks after start registers
 * them and until stop removes them. Every callback except save-state goes through record, which
 * creates an entry the first time it sees an activity and afterwards only updates the state.
 * Destroy removes the entry. Subclasses share and add to the same map.
 */
package com.vivo.unionsdk.manager.lifecycle.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.vivo.unionsdk.open.shared.ActivityInfo;

/**
 * Records the host's activities and their last lifecycle step between start and stop, keyed by
 * the activity's identity hash.
 */
public class ActivityInfoRecorder implements Application.ActivityLifecycleCallbacks {
    protected final SparseArray<ActivityInfo> activityInfos = new SparseArray<>();

    /**
     * Registering needs an Application. If the application context is not one, recording stays off
     * without any error.
     */
    public void start(Context context) {
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(this);
        }
    }

    public void stop(Context context) {
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            ((Application) app).unregisterActivityLifecycleCallbacks(this);
        }
    }

    public SparseArray<ActivityInfo> getActivityInfos() {
        return activityInfos;
    }

    private void record(Activity activity, int state) {
        // Keying by identity hash gives two live instances of the same activity class separate
        // entries. An entry keeps the class name seen first and changes only its state.
        int key = System.identityHashCode(activity);
        ActivityInfo info = activityInfos.get(key);
        if (info == null) {
            activityInfos.put(key, new ActivityInfo(activity.getClass().getName(), state));
        } else {
            info.state = state;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        record(activity, ActivityInfo.CREATED);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        record(activity, ActivityInfo.STARTED);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        record(activity, ActivityInfo.RESUMED);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        record(activity, ActivityInfo.PAUSED);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        record(activity, ActivityInfo.STOPPED);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityInfos.remove(System.identityHashCode(activity));
    }
}
