package com.selvobex.jinyingjie;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.AppRun;
import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private static final File DATA = new File("src/test/resources/start");

    /** A signed-in user: the splash leads to the main screen, whose home tab shows the backend's icons. */
    @Test
    public void splashLeadsToMainScreenShowingBackendData() throws Exception {
        Backend backend = Backend.start(DATA);
        AppRun.loadPrefs(new File(DATA, "prefs.json"));
        List<String> screens = new ArrayList<>();
        Activity last = AppRun.follow(AppRun.launchIntent(null, null), 4, a -> screens.add(a.getClass().getSimpleName()));

        assertEquals(Arrays.asList("StartActivity", "New_MainActivityA"), screens);
        assertTrue(AppRun.texts(last).toString(), AppRun.texts(last).contains("免费直播课"));
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals("/AppNewIndex/getAppIcon")));
    }
}
