package com.bokecc.sdk.mobile.live.replay.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bokecc.sdk.mobile.live.data.ReplayElements;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawInterface;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** A replay's broadcasts, pages and drawings come in the order of their times in the recording. */
@RunWith(RobolectricTestRunner.class)
public class ReplayInfoRequestTest {
    private ReplayElements elements;

    @Test
    public void elementsAreOrderedByTime() throws Exception {
        // Backend.start serves the files under replay_info and records each request made to it.
        Backend backend = Backend.start(new File("src/test/resources/player/replay_info"));
        new ReplayInfoRequest("U1", "R1", "L1", "", new RequestCallback2<ReplayElements>() {
            @Override
            public void onSuccess(ReplayElements result) {
                elements = result;
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError(code + " " + msg);
            }
        });
        // The result arrives on the main looper, so it is idled repeatedly, up to 10 seconds,
        // until the callback runs.
        long end = System.currentTimeMillis() + 10000;
        while (elements == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // An empty record id is left out of the query.
        assertFalse(backend.requests().get(0).params.containsKey("recordid"));
        // All three lists go into one string, so a single assertion shows every order.
        StringBuilder times = new StringBuilder();
        for (ReplayBroadCastMsg m : elements.getBroadcasts()) {
            times.append(m.getTime()).append(' ');
        }
        times.append("| ");
        for (ReplayPageInfo p : elements.getPages()) {
            times.append(p.getTime()).append(' ');
        }
        times.append("| ");
        for (ReplayDrawInterface d : elements.getDraws()) {
            times.append(d.getClass().getSimpleName()).append('@').append(d.getTime()).append(' ');
        }
        // Broadcasts come at 10 and 30 and pages at 5 and 20. Draws hold a page change at each
        // page time with the animation at 12 between them.
        assertEquals("10 30 | 5 20 | ReplayPageChange@5 ReplayPageAnimation@12 ReplayPageChange@20 ", times.toString());
    }
}
