/*
 * Robolectric tests of the BLive singleton. One checks that publishing is refused until the client
 * counts as an anchor. The other checks that playing a mix stream reports a missing address as an
 * error but starts playback when a URL is given. Listeners are replaced by proxies that record
 * each call. The shared instance is destroyed after each test so one test's settings do not carry
 * into the next.
 */
package com.baijiayun.blive.context;

import android.app.Application;
import android.os.Looper;

import com.baijiayun.blive.listener.BLiveListener;
import com.baijiayun.blive.player.BLiveRtmpEventObserver;
import com.baijiayun.blive.player.SurfaceRenderView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BLiveTest {

    /** Records each call as "method:firstArgument". */
    @SuppressWarnings("unchecked")
    private static <T> T recorder(Class<T> type, List<String> calls) {
        // Every call returns null, so the recorder suits interfaces whose methods return void or
        // an object. A method with a primitive return type would fail when the null is unboxed.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            calls.add(m.getName() + ":" + (a == null ? "" : a[0]));
            return null;
        });
    }

    @After
    public void tearDown() {
        BLive.destroySharedInstance();
    }

    @Test
    public void onlyAnAnchorMayPublish() {
        BLive bLive = BLive.sharedInstance(RuntimeEnvironment.getApplication());
        assertEquals(-72, bLive.muteLocalAudio(true).getCode()); // no anchor params entered

        bLive.setPureWebrtc(true); // pure WebRTC mode always joins as anchor
        assertNull(bLive.muteLocalAudio(true));
    }

    @Test
    public void playsAMixStreamByItsUrlAndReportsAMissingAddress() {
        Application app = RuntimeEnvironment.getApplication();
        BLive bLive = BLive.sharedInstance(app);
        List<String> calls = new ArrayList<>();
        bLive.setListener(recorder(BLiveListener.class, calls));
        bLive.setRtmpEngineObserver(recorder(BLiveRtmpEventObserver.class, calls));

        bLive.playMixStream(new SurfaceRenderView(app), "t1", true, true); // no url, no address pushed
        assertEquals("onError:-71", calls.get(0));

        bLive.playMixStream(new SurfaceRenderView(app), "t1", "rtmp://mix.example/live/t1", true, true);
        // Draining the main looper runs the posted callbacks, so the first-frame notice is
        // recorded before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.toString(), calls.contains("onFirstFrameAvailable:t1"));
    }
}
