/*
 * Drives the shared ReplayDrawManager singleton. The test clears it, caches four draws given out
 * of time order, and marks the draw request finished. It then calls showDocDraw with growing
 * positions and then a second page, collecting the ids from each JSON array passed to the
 * callback. The manager is cleared at both ends because its one instance outlives the test.
 */
package com.bokecc.sdk.mobile.live.replay.data;

import static org.junit.Assert.assertEquals;

import com.bokecc.sdk.mobile.live.DWPlayScene;
import com.bokecc.sdk.mobile.live.callback.DrawCallback;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cached draws come out per page in time order, up to the position, each once; page changes are not drawn. */
@RunWith(RobolectricTestRunner.class)
public class ReplayDrawManagerTest {
    /**
     * Builds one cached draw from its id, time, page number and raw data string.
     */
    private static ReplayDrawData draw(String id, int time, int page, String data) throws Exception {
        return new ReplayDrawData(new JSONObject().put("id", id).put("time", time).put("pageNum", page).put("data", data));
    }

    @Test
    public void drawsEachPageInTimeOrderUpToThePosition() throws Exception {
        ReplayDrawManager manager = ReplayDrawManager.getInstance();
        manager.clear();
        // turn is a type-8 record naming doc d, page 1, at time 500. It is never sent, even though
        // it lies before every position used.
        manager.cacheDrawList(Arrays.asList(
                draw("late", 3000, 1, "{\"type\":2}"),
                draw("early", 1000, 1, "{\"type\":2}"),
                draw("turn", 500, 1, "{\"docid\":\"d\",\"page\":1,\"type\":8}"),
                draw("other", 2000, 2, "{\"type\":2}")));
        // The cache is marked complete before any draw is requested.
        manager.setDrawRequestFinished();
        final List<String> sent = new ArrayList<>();
        DrawCallback callback = new DrawCallback() {
            @Override
            public void onCacheAndDraw(DWPlayScene scene, String draws) {
                // A malformed array is rethrown as AssertionError so the test fails instead of the
                // error being lost.
                try {
                    JSONArray array = new JSONArray(draws);
                    for (int i = 0; i < array.length(); i++) {
                        sent.add(array.getJSONObject(i).getString("id"));
                    }
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        };
        // Doc d, page 1, position 2500: early at 1000 qualifies, late at 3000 does not, and other
        // is on page 2, so only early is sent.
        manager.showDocDraw(callback, "d", "r", 2500, 1);
        assertEquals(Arrays.asList("early"), sent);
        // At 4000, early was already sent and is skipped, so only late is added.
        manager.showDocDraw(callback, "d", "r", 4000, 1);
        assertEquals(Arrays.asList("early", "late"), sent);
        // Switching to page 2 at 4000 sends other, which is at 2000.
        manager.showDocDraw(callback, "d", "r", 4000, 2);
        assertEquals(Arrays.asList("early", "late", "other"), sent);
        manager.clear();
    }
}
