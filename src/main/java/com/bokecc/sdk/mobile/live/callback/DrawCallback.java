package com.bokecc.sdk.mobile.live.callback;

import com.bokecc.sdk.mobile.live.DWPlayScene;

/**
 * Takes a batch of draws (a JSON array text) to cache and draw on the document.
 */
public interface DrawCallback {
    /**
     * draws is the array's text, not parsed; scene tells an online replay from a local one.
     */
    void onCacheAndDraw(DWPlayScene scene, String draws);
}
