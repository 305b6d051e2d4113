/*
 * Opens the collected courses screen against canned backend answers and drives its edit mode. One
 * test chooses a course, deletes it and confirms. The other taps delete with nothing chosen and
 * expects a prompt and no delete request.
 */
package com.selvobex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.selvobex.jinyingjie.CollectManagerA;
import com.selvobex.jinyingjie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import standin.AppRun;
import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class CollectionFreeFTest {

    /** My collections list the collected courses; in edit mode a chosen one is deleted by its item id once confirmed. */
    @Test
    public void listsTheCollectedCoursesAndDeletesTheChosenOne() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/lists"));
        CollectManagerA screen = Robolectric.buildActivity(CollectManagerA.class).setup().get();
        // Waits until the screen's requests are answered, so the list is filled before the checks.
        AppRun.settle(screen);
        assertTrue(AppRun.texts(screen).toString(), AppRun.texts(screen).containsAll(Arrays.asList("病理学精讲", "李老师", "药理学串讲")));

        // The right title button switches on edit mode, and its label turns to 完成.
        screen.findViewById(R.id.tv_title2_right).performClick();
        assertEquals("完成", ((android.widget.TextView) screen.findViewById(R.id.tv_title2_right)).getText().toString());
        ListView courses = screen.findViewById(R.id.xlist);
        // Measuring and laying out the list makes it build its row views. Without this,
        // getChildAt(2) would have nothing to click.
        courses.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        courses.layout(0, 0, 1080, 1920);
        // Chooses the row at position 2. In the canned answer, that course has item id 9002.
        courses.performItemClick(courses.getChildAt(2), 2, 2);
        screen.findViewById(R.id.delete).performClick();
        // The left button of the confirm dialog goes ahead with the delete, and the request is
        // sent after it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_left).performClick();
        AppRun.settle(screen);

        Backend.Request deleted = backend.requests().stream().filter(r -> r.path.equals("/index/delMyCourseCourseForApp")).findFirst().get();
        // The delete request names the course by its item id under "id".
        assertEquals("9002", deleted.params.get("id"));
    }

    /** Delete with nothing chosen asks to choose and sends nothing. */
    @Test
    public void deleteWithNothingChosenAsksToChooseAndSendsNothing() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/lists"));
        CollectManagerA screen = Robolectric.buildActivity(CollectManagerA.class).setup().get();
        AppRun.settle(screen);

        screen.findViewById(R.id.tv_title2_right).performClick();
        // Delete is pressed right after entering edit mode, before anything is chosen.
        screen.findViewById(R.id.delete).performClick();
        AppRun.settle(screen);

        assertEquals("请选择要删除的收藏课程!", ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
        assertTrue(backend.requests().stream().noneMatch(r -> r.path.equals("/index/delMyCourseCourseForApp")));
    }
}
