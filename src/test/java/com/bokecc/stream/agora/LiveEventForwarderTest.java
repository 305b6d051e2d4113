/*
 * Sends engine join and leave events for two uids through LiveEventForwarder. It checks which uids
 * end up in the manager's remoteUids and which calls reach the room callback, and in what order.
 * The callback is a dynamic proxy that writes each call it receives to a list as a string.
 */
package com.bokecc.stream.agora;

import static org.junit.Assert.assertEquals;

import com.bokecc.common.stream.CCStreamCallback;
import com.bokecc.stream.bean.CCStream;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Engine users reach the room's callback as streams; camera users (10-digit uids) are kept for the CDN layout, screen shares are not. */
@RunWith(RobolectricTestRunner.class)
public class LiveEventForwarderTest {
    @Test
    public void usersJoinAndLeaveAsStreams() {
        final List<String> calls = new ArrayList<>();
        // Each call is logged as its method name and the stream id of the first argument. When
        // there is a second argument, it is added too, so an offline call shows its boolean.
        CCStreamCallback callback = (CCStreamCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{CCStreamCallback.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        calls.add(method.getName() + " " + ((CCStream) args[0]).getStreamId() + (args.length > 1 ? " " + args[1] : ""));
                        return null;
                    }
                });
        AgoraLiveManager manager = new AgoraLiveManager(RuntimeEnvironment.getApplication(), null, callback);
        // Uid 42 matches manager.agoraUid. The test expects it to be forwarded but never kept in
        // remoteUids, and its offline call to carry true where the ten-digit uid's carries false.
        manager.agoraUid = 42;
        LiveEventForwarder forwarder = new LiveEventForwarder(manager);
        forwarder.onUserJoined(1234567890, 0);
        forwarder.onUserJoined(42, 0);
        // Only the ten-digit uid is kept, even though both joins were forwarded.
        assertEquals(Collections.singleton(1234567890), manager.remoteUids.keySet());
        forwarder.onUserOffline(1234567890, 0);
        forwarder.onUserOffline(42, 0);
        assertEquals(Collections.emptySet(), manager.remoteUids.keySet());
        // Calls keep the order of the events: both joins first, then both leaves with their flag.
        assertEquals(Arrays.asList("onUserJoined 1234567890", "onUserJoined 42",
                "onUserOffline 1234567890 false", "onUserOffline 42 true"), calls);
    }
}
