package com.selvobex.home;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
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

/** A section's live opens through the CC SDK's login with the room's ids from the server's answer. */
@RunWith(RobolectricTestRunner.class)
public class BeginClassFLiveLoginTest {
    private Intent open(String folder) throws Exception {
        Backend.start(new File("src/test/resources/player/" + folder));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BeginClassF fragment = new BeginClassF();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // screens the tab opened by itself
        }
        fragment.getPlayLive("7", "31", "5", 0, "http://share", "desc", "img", "直播课");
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

    @Test
    public void liveLoginOpensTheLiveRoom() throws Exception {
        Intent next = open("live");
        assertEquals(LivePlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CCUSER01", DWLive.getInstance().getLoginInfo().getUserId());
        assertEquals("ROOM42", DWLive.getInstance().getLoginInfo().getRoomId());
        assertEquals("5", next.getStringExtra("liveId"));
        assertEquals("直播课", next.getStringExtra("liveName"));
    }

    @Test
    public void replayLoginOpensTheRecording() throws Exception {
        Intent next = open("replay");
        assertEquals(ReplayPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ROOM42", DWLiveReplay.getInstance().getLoginInfo().getRoomId());
        assertEquals("REC7", next.getStringExtra("recordId"));
        assertEquals("财务管理回放", next.getStringExtra("title"));
    }
}
