package com.selvobex.jinyingjie;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.AppRun;
import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * Backend answers and the stored preferences used by both tests.
     */
    private static final File DATA = new File("src/test/resources/start");

    /** The start path is in the build only once all the screens it reaches compile. */
    private static Class<? extends Activity> startPath() {
        // If either class is absent, Assume skips the test instead of failing it. The null return
        // is never reached, since assumeNoException throws.
        try {
            Class.forName("com.selvobex.home.New_MainActivityA");
            return Class.forName("com.selvobex.jinyingjie.StartActivity").asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            org.junit.Assume.assumeNoException("the start path is not in the build yet", e);
            return null;
        }
    }

    /** A signed-in user: the splash leads to the main screen, whose home tab shows the backend's icons. */
    @Test
    public void splashLeadsToMainScreenShowingBackendData() throws Exception {
        startPath();
        Backend backend = Backend.start(DATA);
        AppRun.loadPrefs(new File(DATA, "prefs.json"));
        List<String> screens = new ArrayList<>();
        // Follows at most 4 started screens from the launcher intent, recording each one's name.
        Activity last = AppRun.follow(AppRun.launchIntent(null, null), 4, a -> screens.add(a.getClass().getSimpleName()));

        // Exactly these two screens: the splash, then the main screen, with nothing between.
        assertEquals(Arrays.asList("StartActivity", "New_MainActivityA"), screens);
        assertTrue(AppRun.texts(last).toString(), AppRun.texts(last).contains("免费直播课"));
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals("/AppNewIndex/getAppIcon")));
    }

    /**
     * The splash's routes: the first launch waits for the agreement to be accepted; no stored user
     * leads to the one-click login; a stored advert for the profession leads to the advert.
     */
    @Test
    public void splashRoutesAsTheSavedSettingsSay() throws Exception {
        Backend.start(DATA);
        Context context = RuntimeEnvironment.getApplication();

        Activity first = Robolectric.buildActivity(startPath()).setup().get();
        // On first launch nothing starts until the agreement dialog is accepted.
        assertNull(AppRun.settle(first));
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.start_ok).performClick();
        Intent next = AppRun.settle(first);
        assertEquals("com.selvobex.login.OneclickLogin", next.getComponent().getClassName());
        // No phone is stored, so the login gets an empty one.
        assertEquals("", next.getStringExtra("phone"));

        // Profession 12, with an advert stored under the key "12", sends the splash to the advert.
        // Both are written with commit so the next launch reads them.
        context.getSharedPreferences("professionId", Context.MODE_PRIVATE).edit().putString("professionId", "12").commit();
        context.getSharedPreferences("advertid", Context.MODE_PRIVATE).edit().putInt("12", 3).commit();
        Activity again = Robolectric.buildActivity(startPath()).setup().get();
        assertEquals("com.selvobex.jinyingjie.AdvertActivity", AppRun.settle(again).getComponent().getClassName());
    }
}
