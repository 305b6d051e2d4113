package com.selvobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.selvobex.jinyingLive.JinYingJieDetailsA;
import com.selvobex.jinyingjie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import standin.AppRun;
import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class LiveCurriculumActivityTest {

    /** The live course list shows the stand-in's courses; a live one opens its course details. */
    @Test
    public void listsTheLiveCoursesAndOneOpensItsDetails() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/lists"));
        // The filtrate extra is given empty. The list request below asks for page 1.
        LiveCurriculumActivity screen = Robolectric.buildActivity(LiveCurriculumActivity.class, new Intent().putExtra("filtrate", "")).setup().get();
        AppRun.settle(screen);

        assertTrue(AppRun.texts(screen).toString(), AppRun.texts(screen).containsAll(Arrays.asList("外科学冲刺直播班", "张老师", "直播")));
        assertEquals("1", backend.requests().stream().filter(r -> r.path.equals("/live/getLiveListForApp1")).findFirst().get().params.get("page"));

        ListView courses = screen.findViewById(R.id.xlist);
        // The adapter builds the row for the click, so no layout pass is needed.
        courses.performItemClick(courses.getAdapter().getView(0, null, courses), 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(JinYingJieDetailsA.class.getName(), next.getComponent().getClassName());
        assertEquals("88", next.getStringExtra("id"));
        // source tells the details screen that it was opened from the live list.
        assertEquals("直播列表", next.getStringExtra("source"));
    }
}
