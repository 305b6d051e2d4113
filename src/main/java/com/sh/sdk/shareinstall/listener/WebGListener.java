package com.sh.sdk.shareinstall.listener;

/**
 * Receives the WebGL version and renderer that the page reports ("" when it reports none).
 */
public interface WebGListener {
    /**
     * The version comes first, then the renderer, matching the page's "gv" and "gr".
     */
    void onGetWebFinish(String version, String renderer);
}
