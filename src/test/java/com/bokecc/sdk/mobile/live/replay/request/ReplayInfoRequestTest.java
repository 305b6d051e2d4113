/*
 * Runs replay info, draw and static page requests against a local Backend serving a resource
 * folder and checks what their callbacks deliver. ReplayInfoRequest hands back one ReplayElements
 * whose broadcast, page and draw lists must each be in time order, with page changes and page
 * animations merged into a single draw list. The two list requests each report a List, and their
 * results are flattened to strings and sorted, so the check does not depend on which answer
 * arrives first. Every wait polls the main looper for up to ten seconds.
 */
package com.bokecc.sdk.mobile.live.replay.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bokecc.sdk.mobile.live.data.ReplayElements;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawInterface;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** A replay's broadcasts, pages and drawings come in the order of their times in the recording. */
@RunWith(RobolectricTestRunner.class)
public class ReplayInfoRequestTest {
    /**
     * Written by onSuccess and read by the polling loop; it stays null until the info answer has
     * been parsed.
     */
    private ReplayElements elements;

    @Test
    public void elementsAreOrderedByTime() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/player/replay_info"));
        // The request starts on construction, with no separate call to send it; the empty fourth
        // argument is the record id that the test then expects to be missing from the query.
        new ReplayInfoRequest("U1", "R1", "L1", "", new RequestCallback2<ReplayElements>() {
            @Override
            public void onSuccess(ReplayElements result) {
                elements = result;
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure answer becomes an AssertionError carrying the code and message.
                throw new AssertionError(code + " " + msg);
            }
        });
        // Polls until onSuccess has run or ten seconds pass, idling the main looper so that a
        // posted callback gets to run.
        long end = System.currentTimeMillis() + 10000;
        while (elements == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // An empty record id is left out of the query.
        assertFalse(backend.requests().get(0).params.containsKey("recordid"));
        // Builds one line of broadcast times, then "| ", page times, "| ", and each draw as class
        // name @ time; every entry is followed by a space, so the expected text ends with one.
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
        // The page change at 5, the animation at 12 and the page change at 20 show the two draw
        // kinds merged by time.
        assertEquals("10 30 | 5 20 | ReplayPageChange@5 ReplayPageAnimation@12 ReplayPageChange@20 ", times.toString());
    }

    /** The draw list and the static page list are the "datas" array of their answers. */
    @Test
    public void drawAndPageListsAreDelivered() throws Exception {
        Backend.start(new File("src/test/resources/player/replay_info"));
        // Synchronized because both callbacks add to it while the test thread reads its size.
        List<String> got = Collections.synchronizedList(new ArrayList<>());
        new ReplayDrawDataRequest("http://replay.example/replay/draw", new RequestCallback2<List<ReplayDrawData>>() {
            @Override
            public void onSuccess(List<ReplayDrawData> result) {
                for (ReplayDrawData d : result) got.add("draw " + d.getId() + "@" + d.getTime() + " p" + d.getPageNum());
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure also adds an entry, so the wait still ends and the failure text shows
                // in the mismatch.
                got.add("draws failed: " + code + " " + msg);
            }
        });
        new ReplayStaticPageRequest("http://replay.example/replay/pages", new RequestCallback2<List<ReplayStaticPageInfo>>() {
            @Override
            public void onSuccess(List<ReplayStaticPageInfo> result) {
                for (ReplayStaticPageInfo p : result) got.add("page " + p.getDocId() + "/" + p.getPageNum() + "@" + p.getTime());
            }

            @Override
            public void onFailure(int code, String msg) {
                got.add("pages failed: " + code + " " + msg);
            }
        });
        long end = System.currentTimeMillis() + 10000;
        // Three entries are expected in all: two draws and one page.
        while (got.size() < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<String> sorted = new ArrayList<>(got);
        // Sorting puts the "draw" lines before the "page" line whatever the order of arrival.
        Collections.sort(sorted);
        assertEquals(List.of("draw d1@3 p1", "draw d2@8 p2", "page D1/1@5"), sorted);
    }
}
