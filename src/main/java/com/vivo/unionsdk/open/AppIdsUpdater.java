package com.vivo.unionsdk.open;

/**
 * Told when the device identifiers have been read.
 */
public interface AppIdsUpdater {
    /**
     * This may be called from inside the identifier SDK's callback, on whatever thread that uses.
     */
    void OnIdsAvalid(IdInfo idInfo);
}
