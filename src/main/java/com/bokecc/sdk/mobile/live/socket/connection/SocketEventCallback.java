package com.bokecc.sdk.mobile.live.socket.connection;

import io.socket.emitter.Emitter;

/**
 * Callback for one named socket event, registered through BaseSocketClient.addListener.
 */
public interface SocketEventCallback extends Emitter.Listener {
}
