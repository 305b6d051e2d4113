package com.selvobex.livecollege;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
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
        // The livecollege answers hold two courses, and the grid has one child each once laid out.
        StandIn.until(() -> grid.getChildCount() == 2);
        assertEquals("申论精讲直播", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_livecollege_video)).getText().toString());
        assertEquals("/Api/LiveSchool/getIndexVideo", backend.requests().get(0).path);

        // The second course is not bought, so a dialog shows and nothing starts.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        assertNull(shadowOf(screen).getNextStartedActivity());
        Dialog notBought = ShadowDialog.getLatestDialog();
        assertEquals("您还没有购买本专业的直播课程", ((TextView) notBought.findViewById(R.id.tv_dialog_content)).getText().toString());

        // The first course is bought and opens with liveId 31.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent course = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyCourseA.class.getName(), course.getComponent().getClassName());
        assertEquals("31", course.getStringExtra("liveId"));
    }
}
