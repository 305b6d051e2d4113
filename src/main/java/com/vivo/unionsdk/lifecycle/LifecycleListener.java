package com.vivo.unionsdk.lifecycle;

/**
 * Told of each lifecycle event of the game that GameLifecycleManager emits or replays.
 */
public interface LifecycleListener {
    /**
     * Live and replayed events arrive through this same call and cannot be told apart.
     */
    void onLifecycleEvent(int eventType);
}
