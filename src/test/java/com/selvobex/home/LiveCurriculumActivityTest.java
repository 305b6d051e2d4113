/*
 * Tests LiveCurriculumActivity, started with an empty "filtrate" extra, against Backend instances
 * that serve JSON files. One test checks the listed texts, the first page requested and the
 * details intent. Another restarts the Backend on an empty folder so load-more fails, then
 * compares the page asked for on each try. The third writes a changed copy of the live list answer
 * into the temporary folder, then checks which rows open details.
 */
package com.selvobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import standin.AppRun;
import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class LiveCurriculumActivityTest {
    /**
     * JUnit creates this folder for each test and deletes it afterwards; it serves both as an
     * empty backend root and as the root for the edited answer.
     */
    @Rule
    public TemporaryFolder down = new TemporaryFolder();

    /** The live course list shows the stand-in's courses; a live one opens its course details. */
    @Test
    public void listsTheLiveCoursesAndOneOpensItsDetails() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/lists"));
        LiveCurriculumActivity screen = Robolectric.buildActivity(LiveCurriculumActivity.class, new Intent().putExtra("filtrate", "")).setup().get();
        AppRun.settle(screen);

        assertTrue(AppRun.texts(screen).toString(), AppRun.texts(screen).containsAll(Arrays.asList("外科学冲刺直播班", "张老师", "直播")));
        // The first list request asks for page 1.
        assertEquals("1", backend.requests().stream().filter(r -> r.path.equals("/live/getLiveListForApp1")).findFirst().get().params.get("page"));

        ListView courses = screen.findViewById(R.id.xlist);
        courses.performItemClick(courses.getAdapter().getView(0, null, courses), 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(JinYingJieDetailsA.class.getName(), next.getComponent().getClassName());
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
        // Each round restarts the Backend on the empty temporary root, so the load-more fails.
        // Both rounds must ask for page 2, which shows a failure leaves the page count unchanged.
        String[] pages = new String[2];
        for (int i = 0; i < 2; i++) {
            Backend backend = Backend.start(down.getRoot());
            refresh.autoLoadMore();
            AppRun.settle(screen);
            // Reads the page from the Backend started in this round.
            pages[i] = backend.requests().stream().filter(r -> r.path.equals("/live/getLiveListForApp1")).findFirst().get().params.get("page");
        }
        assertEquals(Arrays.asList("2", "2"), Arrays.asList(pages));
    }

    /** A course that is no jinyingLive opens nothing, before or after a live one was opened. */
    @Test
    public void aCourseThatIsNoJinyingLiveOpensNothing() throws Exception {
        Path data = Files.createDirectories(down.getRoot().toPath().resolve("live"));
        JSONObject answer = JSON.parseObject(new String(Files.readAllBytes(new File("src/test/resources/lists/live/getLiveListForApp1.json").toPath()), "UTF-8"));
        JSONArray courses = answer.getJSONObject("entity").getJSONArray("liveList");
        // A copy of entry 0 becomes the new first entry, with id 89 and type "live". Position 0 is
        // then that course and position 1 the original course with id 88.
        courses.add(0, ((JSONObject) courses.getJSONObject(0).clone()).fluentPut("id", "89").fluentPut("type", "live"));
        // Saved as live/getLiveListForApp1.json under the temporary root, matching the path of the
        // resource file read above.
        Files.write(data.resolve("getLiveListForApp1.json"), answer.toJSONString().getBytes("UTF-8"));
        Backend.start(down.getRoot());
        LiveCurriculumActivity screen = Robolectric.buildActivity(LiveCurriculumActivity.class, new Intent().putExtra("filtrate", "")).setup().get();
        AppRun.settle(screen);
        ListView list = screen.findViewById(R.id.xlist);

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertNull(shadowOf(screen).getNextStartedActivity());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        assertEquals("88", shadowOf(screen).getNextStartedActivity().getStringExtra("id"));
        // Tapping position 0 again still starts nothing, so opening course 88 left that row's
        // behaviour unchanged.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
