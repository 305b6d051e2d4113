/*
 * Follows the campus choice from F2FActivity's list to the location screen and back. The list's
 * title button starts LocationA for a result, and the picked row's result is handed back by hand.
 * The list must then show the campus and send a request filtered by its name.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.selvobex.login.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class F2FActivityTest {

    @Test
    public void aCampusPickedOnTheLocationScreenFiltersTheList() throws Exception {
        // StandIn.start with the name campus sets up the Backend, whose requests are read at the
        // end.
        Backend backend = StandIn.start("campus");
        ActivityController<F2FActivity> controller = Robolectric.buildActivity(F2FActivity.class).setup();
        F2FActivity list = controller.get();
        TextView campusButton = list.findViewById(R.id.tv_title2_right);
        campusButton.performClick();
        // The Intent the list asked to start for a result is reused to build the location screen,
        // so LocationA gets the same extras.
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;

        LocationA location = Robolectric.buildActivity(LocationA.class, pick).setup().get();
        ListView campuses = location.findViewById(R.id.lv_home);
        // The wait is for two laid-out child rows, because rows are read as children of the
        // ListView. Row 1 is 朝阳校区.
        StandIn.until(() -> campuses.getChildCount() == 2);
        assertEquals("朝阳校区", ((TextView) campuses.getChildAt(1).findViewById(R.id.tv_home_place)).getText().toString());
        campuses.getChildAt(1).performClick();

        // The location screen's result code and Intent are passed to the list as the result for
        // pick.
        shadowOf(list).receiveResult(pick, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        // Pause and resume run the list's lifecycle after the result, before the button text is
        // checked.
        controller.pause().resume();
        assertEquals("朝阳校区", campusButton.getText().toString());
        // Passes once any request carries the picked campus as sname.
        StandIn.until(() -> backend.requests().stream().anyMatch(r -> "朝阳校区".equals(r.params.get("sname"))));
    }
}
