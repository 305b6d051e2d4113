package com.vivo.unionsdk.open;

/**
 * Told when the union SDK's client has been set up and the calls made before have run.
 */
public interface SdkInitCallback {
    /**
     * This runs after the calls that were held have been replayed on the client.
     */
    void onInitFinished();
}
