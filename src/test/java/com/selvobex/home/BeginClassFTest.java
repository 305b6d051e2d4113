package com.selvobex.home;

import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.jinyingjie.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.AppRun;
import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BeginClassFTest {
    /**
     * A new folder for each test, removed afterwards.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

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
        // The second row's bottom lies within the list, so both rows fit on screen.
        assertTrue(list.getChildAt(1).getBottom() <= list.getHeight());

        list.getChildAt(0).findViewById(R.id.bj_zbz).performClick();
        AppRun.settle(host);
        Backend.Request asked = backend.requests().stream().filter(r -> r.path.equals("/live/lookLiveForApp")).findFirst().get();
        assertEquals("88", asked.params.get("liveid"));
        assertEquals("501", asked.params.get("section_id"));
        assertTrue(AppRun.texts(host).toString(), AppRun.texts(host).contains("观看直播需要绑定当前设备，是否绑定？"));
    }

    /** Back on the class tab while its study-centre page can go back goes back in the page, and does not offer to quit. */
    @Test
    public void backOnTheStudyCentrePageGoesBackInThePage() throws Exception {
        Backend.start(new File("src/test/resources/start"));
        // Preferences are loaded from the fixture before the main activity is built and reads
        // them.
        AppRun.loadPrefs(new File("src/test/resources/start/prefs.json"));
        New_MainActivityA main = Robolectric.buildActivity(New_MainActivityA.class).setup().get();
        AppRun.settle(main);
        // The file path under the folder matches the request path myLearn/isNewStudyCenter.
        // Restarting the backend on this folder makes that request get this answer, with is_new 1
        // and a page URL.
        File answer = new File(data.newFolder("myLearn"), "isNewStudyCenter.json");
        Files.write(answer.toPath(), "{\"success\": true, \"entity\": {\"is_new\": 1, \"url\": \"http://127.0.0.1/study\"}}".getBytes());
        Backend.start(data.getRoot());
        main.findViewById(R.id.main_lt).performClick();
        AppRun.settle(main);

        WebView page = main.findViewById(R.id.wv_begin_class);
        // The WebView shadow keeps its own history. Pushing the loaded page and then a lesson page
        // makes it able to go back.
        shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
        shadowOf(page).pushEntryToHistory("http://127.0.0.1/study/lesson");
        // A full press is sent: key down, then key up.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Exactly one goBack and no toast means back went to the page, not to the quit prompt.
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
