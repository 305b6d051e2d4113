package com.selvobex.home;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.bokecc.sdk.mobile.live.DWLive;
import com.selvobex.cclive.activity.LivePlayActivity;
import com.selvobex.cclive.activity.ReplayPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A section's live opens through the CC SDK's login (sent with the room's ids from the server's answer) and the room's answer to it. */
@RunWith(RobolectricTestRunner.class)
public class BeginClassFLiveLoginTest {
    /**
     * Set by open, read by sent.
     */
    private Backend backend;

    private Intent open(String folder) throws Exception {
        backend = Backend.start(new File("src/test/resources/player/" + folder));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BeginClassF fragment = new BeginClassF();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Drains every intent already started so that the poll below sees only the one caused by
        // getPlayLive.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // screens the tab opened by itself
        }
        // Of these arguments, the tests check only "5", which returns as liveId, and "直播课", which
        // returns as liveName.
        fragment.getPlayLive("7", "31", "5", 0, "http://share", "desc", "img", "直播课");
        // A wall-clock deadline is used because the SDK's login answer arrives off the main
        // thread. Each round idles the main looper to run its callbacks, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no screen opened");
    }

    /** The room's ids in the login that the SDK sent to path. */
    private String sent(String path) {
        // The first request on the path wins. recordid is added only when present, so a live login
        // gives two keys and a replay login three.
        for (Backend.Request r : backend.requests()) {
            if (r.path.equals(path)) {
                return "{userid=" + r.params.get("userid") + ", roomid=" + r.params.get("roomid")
                        + (r.params.containsKey("recordid") ? ", recordid=" + r.params.get("recordid") : "") + "}";
            }
        }
        return "no " + path;
    }

    @Test
    public void liveLoginOpensTheLiveRoom() throws Exception {
        Intent next = open("live");
        assertEquals(LivePlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("{userid=CCUSER01, roomid=ROOM42}", sent("/api/room/login"));
        // The encrypt id comes from the SDK singleton's room info, which the login answer filled
        // in.
        assertEquals("E42", DWLive.getInstance().getRoomInfo().getEncryptId());
        assertEquals("5", next.getStringExtra("liveId"));
        assertEquals("直播课", next.getStringExtra("liveName"));
    }

    @Test
    public void replayLoginOpensTheRecording() throws Exception {
        Intent next = open("replay");
        assertEquals(ReplayPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("{userid=CCUSER01, roomid=ROOM42, recordid=REC7}", sent("/api/callback/login"));
        assertEquals("REC7", next.getStringExtra("recordId"));
        assertEquals("财务管理回放", next.getStringExtra("title"));
    }

    @Test
    public void liveLoginWithoutViewerOpensTheLiveRoom() throws Exception {
        Intent next = open("live_noviewer");
        assertEquals(LivePlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("E42", DWLive.getInstance().getRoomInfo().getEncryptId());
    }

    @Test
    public void replayLoginWithoutRoomOpensTheRecording() throws Exception {
        Intent next = open("replay_noroom");
        assertEquals(ReplayPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("REC7", next.getStringExtra("recordId"));
    }
}
