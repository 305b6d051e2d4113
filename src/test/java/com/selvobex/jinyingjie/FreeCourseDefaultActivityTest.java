package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.AppRun;
import standin.Backend;

import static com.selvobex.jinyingjie.ScreenSteps.until;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FreeCourseDefaultActivityTest {

    /** A free course opened to play: its video starts in the poster's place, and the poster goes. */
    @Test
    public void thePosterGivesWayToTheVideo() throws Exception {
        File data = new File("src/test/resources/sweep/freecourse");
        AppRun.loadPrefs(new File(data, "prefs.json"));
        Backend backend = Backend.start(data);
        FreeCourseDefaultActivity screen = Robolectric.buildActivity(FreeCourseDefaultActivity.class, new Intent()
                .putExtra("courseId", "4001").putExtra("name", "第一讲 绪论")).setup().visible().get();
        until(() -> screen.findViewById(R.id.rl_media_show).getVisibility() == View.GONE);
        assertEquals("/Live/getLiveType", backend.requests().get(backend.requests().size() - 1).path);
        assertFalse(screen.findViewById(R.id.video_bg).isShown());
    }
}
