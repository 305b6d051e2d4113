package com.bokecc.sdk.mobile.live.callback;

/**
 * Handed to the document web view to hear how the document player's page loads (DocEngine.prepare
 * passes the room's one on).
 */
public interface DocLoadCallback {
}
