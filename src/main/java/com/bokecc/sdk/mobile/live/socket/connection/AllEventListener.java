package com.bokecc.sdk.mobile.live.socket.connection;

import io.socket.client.Manager;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.parser.Packet;
import io.socket.parser.Parser;

import org.json.JSONArray;

/**
 * Hears the name of every event the server sends on a socket (the SDK's socket.io client had this
 * hook; the served io.socket client reports each decoded packet on its Manager instead).
 */
public abstract class AllEventListener {
    public abstract void call(String event);

    public static void attach(Socket socket, final AllEventListener listener) {
        socket.io().on(Manager.EVENT_PACKET, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // The packet listener's first argument is the decoded packet.
                Packet packet = (Packet) args[0];
                // Only event packets whose data is an array reach the listener. The event name is
                // its first element, or "" when there is none.
                if ((packet.type == Parser.EVENT || packet.type == Parser.BINARY_EVENT) && packet.data instanceof JSONArray) {
                    listener.call(((JSONArray) packet.data).optString(0));
                }
            }
        });
    }
}
