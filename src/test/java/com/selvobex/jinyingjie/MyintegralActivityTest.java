/*
 * Opens the points screen against the points Backend and checks its three lists. A tap on the
 * first sign-in day reports it already signed, the first daily task shows its status, and the
 * first newbie task's status button opens WBActivity.
 */
package com.selvobex.jinyingjie;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static com.selvobex.jinyingjie.ScreenSteps.until;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyintegralActivityTest {

    @Test
    public void aSignedDaySaysSoAndAnOpenTaskCanBeStarted() throws Exception {
        Backend.start(new File("src/test/resources/screens/points"));
        MyintegralActivity screen = Robolectric.buildActivity(MyintegralActivity.class).setup().get();
        RecyclerView days = screen.findViewById(R.id.scorerecyclerview);
        RecyclerView newbie = screen.findViewById(R.id.Newbie_TaskRecyclerview);
        RecyclerView daily = screen.findViewById(R.id.Daily_TaskRecyclerview);
        // Waits until all three lists have bound a view holder for their first row, since rows are
        // read through those holders.
        until(() -> days.findViewHolderForAdapterPosition(0) != null && newbie.findViewHolderForAdapterPosition(0) != null
                && daily.findViewHolderForAdapterPosition(0) != null);

        // A tap on the first day shows 今日已签到.
        days.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());

        assertEquals(View.VISIBLE, daily.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_status).getVisibility());
        newbie.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_status).performClick();
        // Only the class name of the Intent the screen started is checked.
        assertEquals(WBActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
