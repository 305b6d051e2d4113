package com.bokecc.sdk.mobile.live.punch;

/**
 * The state of the room's socket connection.
 */
public interface ConnectionListener {
    /**
     * Each call reports one state change only; no data is passed.
     */
    void onConnecting();

    void onConnect();

    void onDisconnect();

    void onReconnecting();

    void onReconnect();

    void onReconnectFailed();
}
