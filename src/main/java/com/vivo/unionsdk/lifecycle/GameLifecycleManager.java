/*
 * Tracks one process-wide lifecycle state as an int, starting at 1, and passes each change on to
 * registered listeners. emitEvent stores a new state and calls every listener synchronously on the
 * caller's thread. addListener registers a listener and then, on the UI thread, replays the chain
 * of events that leads to the current state, so late listeners catch up. initActivityInfo only
 * forwards to the activity tracker.
 */
package com.vivo.unionsdk.lifecycle;

import android.content.Context;
import android.util.SparseArray;

import com.vivo.unionsdk.manager.lifecycle.tracker.ActivityInfoTracker;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class GameLifecycleManager {
    private int lifecycleState = 1;
    private List<LifecycleListener> listeners = new ArrayList<>();

    private ActivityInfoTracker activityTracker = new ActivityInfoTracker();

    public static GameLifecycleManager getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final GameLifecycleManager instance = new GameLifecycleManager();
    }

    private GameLifecycleManager() {
    }

    public int getLifecycleState() {
        return lifecycleState;
    }

    public void initActivityInfo(Context context, SparseArray<ActivityInfo> activityInfoCache) {
        activityTracker.init(context);
        activityTracker.updateActivityInfo(activityInfoCache);
    }

    /**
     * 注册监听，并补发当前已到达的生命周期事件
     */
    public void addListener(LifecycleListener listener) {
        // A duplicate is not added again, but the replay below still runs, so registering the same
        // listener twice replays its events twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        notifyCurrentState(listener);
    }


    public void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    public void emitEvent(int eventType) {
        // Repeated events are dropped, so listeners see only changes; e.g. emitting 3 while
        // already at 3 only logs.
        if (lifecycleState == eventType) {
            LOG.d("GameLifecycleManager", "emit lifecycle same event = " + eventType);
            return;
        }

        lifecycleState = eventType;
        LOG.d("GameLifecycleManager", "emit lifecycle event = " + eventType);
        // Iterates a snapshot so a listener can add or remove listeners during its callback
        // without breaking the loop.
        List<LifecycleListener> tempList = new ArrayList<>(listeners);
        for (LifecycleListener listener : tempList) {
            listener.onLifecycleEvent(eventType);
        }
    }

    private void notifyCurrentState(final LifecycleListener listener) {
        // 在主线程中按当前状态依次补发之前的生命周期事件
        final int state = lifecycleState;
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                // Event 1 is always replayed first; e.g. state 5 yields 1, 2, 3, and any state
                // outside 2..6 yields only 1.
                listener.onLifecycleEvent(1);
                if (state == 2 || state == 6) {
                    listener.onLifecycleEvent(2);
                }
                if (state == 3 || state == 5) {
                    listener.onLifecycleEvent(2);
                    listener.onLifecycleEvent(3);
                }
                if (state == 4) {
                    listener.onLifecycleEvent(2);
                    listener.onLifecycleEvent(3);
                    listener.onLifecycleEvent(4);
                }
            }
        });
    }

}
