/*
 * Checks that dragging the branch-school course list down reloads it. It counts requests to the
 * face-course list path on the Backend started for "branch". The drag is replayed as raw touch
 * events sent through the activity, so the pull-to-refresh layout sees a real gesture.
 */
package com.selvobex.jinyingjie;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.selvobex.login.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BranchSchoolActivityTest {

    private static long facelists(Backend backend) {
        // Counts every load of the course list, including the one made on opening.
        return backend.requests().stream().filter(r -> r.path.equals("/Face/facelist")).count();
    }

    @Test
    public void pullingTheCourseListDownLoadsItAgain() throws Exception {
        Backend backend = StandIn.start("branch");
        BranchSchoolActivity screen = Robolectric.buildActivity(BranchSchoolActivity.class).setup().get();
        ListView courses = screen.findViewById(R.id.coahinf_xlv);
        StandIn.until(() -> courses.getChildCount() > 0);

        // The window position of the list anchors the gesture: horizontally centred, 10 px below
        // its top.
        int[] at = new int[2];
        courses.getLocationInWindow(at);
        float x = at[0] + courses.getWidth() / 2f;
        float y = at[1] + 10;
        long down = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 20 ms and 60 px apart, end 600 px lower at 200 ms. The release comes 20 ms
        // later at the same spot.
        for (int step = 1; step <= 10; step++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, x, y + step * 60, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, x, y + 600, 0));
        // Two loads means the first load on opening plus one from the pull. The rows are checked
        // again because the list is refilled after the reply.
        StandIn.until(() -> facelists(backend) == 2 && courses.getChildCount() > 0);
        assertTrue(courses.getChildCount() > 0);
    }
}
