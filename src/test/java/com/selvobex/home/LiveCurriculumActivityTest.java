/*
 * Drives the live course list screen under Robolectric against a Backend that answers from a
 * folder of recorded replies. It checks the rows the screen shows, the page number it asks for and
 * where a tapped row leads. Each test starts its own Backend before building the activity, because
 * the screen loads as soon as setup() runs. The second test restarts the Backend on an empty
 * folder before each load-more to see whether a load that fails moves the page counter.
 */
package com.selvobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.selvobex.jinyingLive.JinYingJieDetailsA;
import com.selvobex.jinyingjie.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import standin.AppRun;
import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class LiveCurriculumActivityTest {
    @Rule
    public TemporaryFolder down = new TemporaryFolder();

    /** The live course list shows the stand-in's courses; a live one opens its course details. */
    @Test
    public void listsTheLiveCoursesAndOneOpensItsDetails() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/lists"));
        LiveCurriculumActivity screen = Robolectric.buildActivity(LiveCurriculumActivity.class, new Intent().putExtra("filtrate", "")).setup().get();
        AppRun.settle(screen);

        assertTrue(AppRun.texts(screen).toString(), AppRun.texts(screen).containsAll(Arrays.asList("外科学冲刺直播班", "张老师", "直播")));
        // Only the first request to the list path is read, which is the load made on opening, so
        // its page must be "1".
        assertEquals("1", backend.requests().stream().filter(r -> r.path.equals("/live/getLiveListForApp1")).findFirst().get().params.get("page"));

        ListView courses = screen.findViewById(R.id.xlist);
        // The row view is built straight from the adapter and passed as the clicked view, with
        // position 0 and id 0, so the click reaches the first course as the list's item listener
        // sees it.
        courses.performItemClick(courses.getAdapter().getView(0, null, courses), 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(JinYingJieDetailsA.class.getName(), next.getComponent().getClassName());
        // "88" is the id of the first course in the recorded list reply, and it travels to the
        // details screen as a string extra.
        assertEquals("88", next.getStringExtra("id"));
        assertEquals("直播列表", next.getStringExtra("source"));
    }

    /** A load-more that fails asks for the same page again on the next load-more. */
    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        Backend.start(new File("src/test/resources/lists"));
        LiveCurriculumActivity screen = Robolectric.buildActivity(LiveCurriculumActivity.class, new Intent().putExtra("filtrate", "")).setup().get();
        AppRun.settle(screen);
        SmartRefreshLayout refresh = screen.findViewById(com.baijiayun.live.ui.R.id.refreshLayout);
        // One slot per load-more, filled with the page that load asked for.
        String[] pages = new String[2];
        for (int i = 0; i < 2; i++) {
            // A new Backend on each pass means requests() holds only that pass's request. Serving
            // from the empty folder makes this load-more fail.
            Backend backend = Backend.start(down.getRoot());
            refresh.autoLoadMore();
            AppRun.settle(screen);
            pages[i] = backend.requests().stream().filter(r -> r.path.equals("/live/getLiveListForApp1")).findFirst().get().params.get("page");
        }
        // Both passes asking for "2" shows the failed page 2 did not move the counter on to 3.
        assertEquals(Arrays.asList("2", "2"), Arrays.asList(pages));
    }
}
