/*
 * Tests the live course screens against named fixture sets loaded by StandIn.start. StandIn.until
 * polls until the asynchronous data is bound to the views. The tests cover the course grid and its
 * bought and not-bought branches, the study centre's class and group lines with and without
 * question types, and the system message list with its page size.
 */
package com.selvobex.livecollege;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvobex.jinyingjie.R;
import com.selvobex.login.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveCollegeListTest {

    @Test
    public void listsTheLiveCoursesAndOpensOnlyABoughtOne() throws Exception {
        Backend backend = StandIn.start("livecollege");
        MainA screen = Robolectric.buildActivity(MainA.class).setup().get();
        GridView grid = screen.findViewById(R.id.grid_livecollege_main_videolist);
        // The grid fills only after the index request returns, so the test waits for both fixture
        // courses.
        StandIn.until(() -> grid.getChildCount() == 2);
        assertEquals("申论精讲直播", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_livecollege_video)).getText().toString());
        // The course index must be the first request this screen sends.
        assertEquals("/Api/LiveSchool/getIndexVideo", backend.requests().get(0).path);

        // Position 1 is a course the fixture marks as not bought: no activity starts and a dialog
        // explains why instead.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        assertNull(shadowOf(screen).getNextStartedActivity());
        Dialog notBought = ShadowDialog.getLatestDialog();
        assertEquals("您还没有购买本专业的直播课程", ((TextView) notBought.findViewById(R.id.tv_dialog_content)).getText().toString());

        // Position 0 is a bought course and opens MyCourseA, passing the course's live id as a
        // string.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent course = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyCourseA.class.getName(), course.getComponent().getClassName());
        assertEquals("31", course.getStringExtra("liveId"));
    }

    /** The study centre's class line shows the class's headcount beside the class rank, not the group's. */
    @Test
    public void theStudyCentreShowsTheClassHeadcount() throws Exception {
        StandIn.start("livecollege");
        CenterA screen = Robolectric.buildActivity(CenterA.class, new Intent().putExtra("liveId", "31")).setup().get();
        TextView classLine = screen.findViewById(R.id.tv_livec_center_four_c);
        // The text is set only when the centre's data arrives, so the test waits on the prefix
        // rather than on a fixed value.
        StandIn.until(() -> classLine.getText().toString().startsWith("全班人数："));
        // The class and group numbers (40 with rank 7, 8 with rank 2) are distinct in the fixture,
        // so showing the group's headcount on the class line would fail here.
        assertEquals("全班人数：40  排名7", classLine.getText().toString());
        assertEquals("小组人数：8  排名2", ((TextView) screen.findViewById(R.id.tv_livec_center_four_d)).getText().toString());
    }

    /** A class with no question types yet still fills the study centre below its empty radar. */
    @Test
    public void theStudyCentreFillsInWithoutQuestionTypes() throws Exception {
        StandIn.start("livecollege_empty");
        CenterA screen = Robolectric.buildActivity(CenterA.class, new Intent().putExtra("liveId", "31")).setup().get();
        TextView classLine = screen.findViewById(R.id.tv_livec_center_four_c);
        // The class line is used as the sign that loading finished. The progress line checked next
        // must be filled even though the radar has no question types.
        StandIn.until(() -> classLine.getText().toString().startsWith("全班人数："));
        assertEquals("共30天, 300道题", ((TextView) screen.findViewById(R.id.tv_livc_center_studies_progress_daya)).getText().toString());
    }

    /** The system messages are asked for a page of ten at a time, and each one shows as a row. */
    @Test
    public void systemMessagesAreAskedForTenAtATime() throws Exception {
        Backend backend = StandIn.start("livecollege");
        // The type extra is put as an int, not a string.
        MessageIMA screen = Robolectric.buildActivity(MessageIMA.class, new Intent().putExtra("type", 1).putExtra("title", "系统消息")).setup().get();
        ListView list = screen.findViewById(R.id.list_livec_messageim);
        // The adapter is null until the first page arrives, so the check guards for null before
        // counting the four rows.
        StandIn.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // getView builds row 2 directly from the adapter, without waiting for the ListView to lay
        // it out.
        assertEquals("直播回放已上线", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.tv_livec_message_content)).getText().toString());
        // Only the first getSysMessage request is checked. Its num parameter gives the page size.
        assertEquals("10", backend.requests().stream().filter(r -> r.path.equals("/Api/LiveSchool/getSysMessage")).findFirst().get().params.get("num"));
    }
}
