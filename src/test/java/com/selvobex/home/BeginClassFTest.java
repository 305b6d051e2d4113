package com.selvobex.home;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.jinyingjie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.AppRun;
import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BeginClassFTest {

    /** The class tab lists the day's live sections, both rows on a phone-sized screen; a live one asks for its room, and the answer asks to bind this device. */
    @Test
    public void listsTheDaysLivesAndAsksForTheRoomOfOne() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/start"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BeginClassF fragment = new BeginClassF();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppRun.settle(host);

        RecyclerView list = fragment.getView().findViewById(R.id.rv_begin_class);
        assertTrue(AppRun.texts(host).toString(), AppRun.texts(host).containsAll(java.util.Arrays.asList("心血管系统 第一讲", "呼吸系统 第一讲")));
        // The second row ends within the list's height, so both rows fit without scrolling.
        assertTrue(list.getChildAt(1).getBottom() <= list.getHeight());

        // The first row's button asks for its room with liveid 88 and section_id 501.
        list.getChildAt(0).findViewById(R.id.bj_zbz).performClick();
        AppRun.settle(host);
        Backend.Request asked = backend.requests().stream().filter(r -> r.path.equals("/live/lookLiveForApp")).findFirst().get();
        assertEquals("88", asked.params.get("liveid"));
        assertEquals("501", asked.params.get("section_id"));
        // The answer to that request brings up the device-binding question.
        assertTrue(AppRun.texts(host).toString(), AppRun.texts(host).contains("观看直播需要绑定当前设备，是否绑定？"));
    }
}
