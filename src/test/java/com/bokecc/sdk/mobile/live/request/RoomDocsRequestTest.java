/*
 * Each test starts a Backend from a resource folder and sends a RoomDocsRequest for user U1 and
 * room R1. It waits for either callback to write into outcome, then checks the first request the
 * backend recorded. The two tests differ only in the folder and the expected outcome.
 */
package com.bokecc.sdk.mobile.live.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bokecc.sdk.mobile.live.pojo.RoomDocInfo;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;

import java.io.File;
import java.util.HashMap;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** The room's documents: the request the SDK sends, and the answer's envelope read into a result or a failure. */
@RunWith(RobolectricTestRunner.class)
public class RoomDocsRequestTest {
    /**
     * Holds either the sorted document ids or "code message". While it is empty, no callback has
     * run, and the wait loop continues.
     */
    private final StringBuilder outcome = new StringBuilder();

    private void request(String folder) throws Exception {
        // The resource folder is resolved against the working directory.
        Backend backend = Backend.start(new File("src/test/resources/player/" + folder));
        new RoomDocsRequest("U1", "R1", new RequestCallback2<HashMap<String, RoomDocInfo>>() {
            @Override
            public void onSuccess(HashMap<String, RoomDocInfo> docs) {
                // A TreeSet sorts the keys, so HashMap order does not matter: keys D2 and D1 print
                // as "[D1, D2]".
                outcome.append(new TreeSet<>(docs.keySet()));
            }

            @Override
            public void onFailure(int code, String msg) {
                outcome.append(code).append(' ').append(msg);
            }
        });
        // Waits up to 10 seconds, idling the main looper each round so that posted callbacks can
        // run.
        long end = System.currentTimeMillis() + 10000;
        while (outcome.length() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Backend.Request sent = backend.requests().get(0);
        assertEquals("/api/room/docs", sent.path);
        assertEquals("U1", sent.params.get("userid"));
        assertEquals("R1", sent.params.get("roomid"));
        // The request carries tpl=20 even though the test supplies no such value.
        assertEquals("20", sent.params.get("tpl"));
    }

    @Test
    public void docsAreKeyedByTheirId() throws Exception {
        request("docs");
        assertEquals("[D1, D2]", outcome.toString());
    }

    @Test
    public void aFailedAnswerGivesItsCodeAndMessage() throws Exception {
        request("docs_closed");
        // The failure callback passes on the answer's code 4001 and message "room closed", joined
        // here by a space.
        assertEquals("4001 room closed", outcome.toString());
    }
}
