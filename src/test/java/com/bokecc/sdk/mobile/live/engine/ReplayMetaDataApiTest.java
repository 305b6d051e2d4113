/*
 * Loads a replay's metadata through ReplayMetaDataApi from a local Backend serving a resource
 * folder and checks the page drawings it keeps. The rule is fetched first, then the page list,
 * whose callback asks for the draws, and each finished load bumps loaded through
 * onMetaLoadSuccess. The test waits on these results with until, and a second page request must
 * raise loaded again.
 */
package com.bokecc.sdk.mobile.live.engine;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.bokecc.sdk.mobile.live.data.ReplayResourceRule;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Backend;

import static org.robolectric.Shadows.shadowOf;

/** A replay's page drawings are fetched shard by shard, named from the rule's module; asked again, the load still ends. */
@RunWith(RobolectricTestRunner.class)
public class ReplayMetaDataApiTest {
    /**
     * Atomic, so that the polling in until sees increments made by the callback on whatever thread
     * it runs.
     */
    private final AtomicInteger loaded = new AtomicInteger();

    /**
     * Polls for up to ten seconds, idling the main looper so that callbacks posted there run and
     * sleeping 20 ms between checks; a condition still false at the deadline fails the assertion
     * instead of hanging the test.
     */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(true, condition.getAsBoolean());
    }

    @Test
    public void pageDrawsAreLoadedAndAskingAgainEndsTheLoad() throws Exception {
        // Both the index list and the resource list point at this server's address, so rule.json
        // and every shard are served from the folder.
        Backend backend = Backend.start(new File("src/test/resources/player/replay_meta"));
        ReplayResourceRule resources = new ReplayResourceRule();
        resources.setIndexes(Collections.singletonList(backend.address() + "/rule.json"));
        resources.setResources(Collections.singletonList(backend.address() + "/"));
        ReplayLoginInfo login = new ReplayLoginInfo();
        login.setUserId("U1");
        login.setRecordId("R1");
        final ReplayMetaDataApi api = new ReplayMetaDataApi(login, RuntimeEnvironment.getApplication(), resources, true);
        api.setRequestCallBack(new ReplayMetaDataApi.RequestCallBack() {
            @Override
            public void onMetaLoadSuccess() {
                loaded.incrementAndGet();
            }

            @Override
            public void onResult(int type, boolean success) {
            }
        });
        // Synchronized so that adds from the callback and size reads inside until do not race.
        final List<DataEngine.Response> rules = Collections.synchronizedList(new ArrayList<DataEngine.Response>());
        api.acquireReplayMetaRule(rules::add);
        until(() -> rules.size() == 1);

        // As DataEngine does: the draws are asked for once the page list is in.
        api.acquireReplayPages(response -> api.acquireReplayDraw());
        until(() -> loaded.get() == 1);
        // Draws for document d1, page 1: the served data gives two entries, and the first has id
        // "a".
        List<ReplayDrawData> draws = api.getDrawDatas("d1", 1);
        assertEquals(2, draws.size());
        assertEquals("a", draws.get(0).getId());

        // The page list again: its shards are saved already, and the load ends once more.
        api.acquireReplayPages(response -> api.acquireReplayDraw());
        until(() -> loaded.get() == 2);
    }
}
