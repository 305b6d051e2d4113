/*
 * Creates a pooled socket with a listener that records event names. It then emits raw packets on
 * the socket's manager as though they arrived from the server, checks which names were passed on,
 * and finally releases every pooled socket.
 */
package com.bokecc.sdk.mobile.live.socket.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.socket.client.IO;
import io.socket.client.Manager;
import io.socket.client.Socket;
import io.socket.parser.Packet;
import io.socket.parser.Parser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A pooled socket tells its all-event listener the name of each event the server sends (not acks or connects); no address, no socket. */
@RunWith(RobolectricTestRunner.class)
public class SocketPoolTest {
    @Test
    public void eachIncomingEventNameReachesTheAllEventListener() throws Exception {
        final List<String> events = new ArrayList<>();
        AllEventListener listener = new AllEventListener() {
            @Override
            public void call(String event) {
                events.add(event);
            }
        };
        // An empty address yields no socket.
        assertNull(SocketPool.createSocket("", new IO.Options(), listener));
        IO.Options options = new IO.Options();
        options.reconnection = false;
        // Reconnection is off, and no connection is needed, since packets are pushed into the
        // manager directly.
        Socket socket = SocketPool.createSocket("http://127.0.0.1:9", options, listener);
        // For an EVENT packet the name is the first element of its data array; here start_vote is
        // followed by an object payload.
        socket.io().emit(Manager.EVENT_PACKET, new Packet<>(Parser.EVENT, new JSONArray().put("start_vote").put(new JSONObject())));
        // An ACK packet is not reported, even though its array starts with a string.
        socket.io().emit(Manager.EVENT_PACKET, new Packet<>(Parser.ACK, new JSONArray().put("x")));
        // An event with no payload after its name is still reported.
        socket.io().emit(Manager.EVENT_PACKET, new Packet<>(Parser.EVENT, new JSONArray().put("stop_vote")));
        assertEquals(Arrays.asList("start_vote", "stop_vote"), events);
        // Releases every socket in the pool, including the one made here.
        SocketPool.releaseAll();
    }
}
