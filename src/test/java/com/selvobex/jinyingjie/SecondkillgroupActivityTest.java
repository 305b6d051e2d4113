/*
 * Loads the group-buy and flash-sale screen against the seckill folder and waits until both
 * RecyclerViews have bound their first row. It checks each row's title, teacher and count, joined
 * with spaces. A click on the flash row must start the live details screen.
 */
package com.selvobex.jinyingjie;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.jinyingLive.JinYingJieDetailsA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static com.selvobex.jinyingjie.ScreenSteps.until;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SecondkillgroupActivityTest {

    @Test
    public void liveRowsOfBothListsShowTheirCourseAndOpenIt() throws Exception {
        Backend.start(new File("src/test/resources/screens/seckill"));
        SecondkillgroupActivity screen = Robolectric.buildActivity(SecondkillgroupActivity.class).setup().get();
        RecyclerView group = screen.findViewById(R.id.GroupRecyclerview);
        RecyclerView flash = screen.findViewById(R.id.FlashRecyclerview);
        // findViewHolderForAdapterPosition returns null until the data is in and the row is laid
        // out, so this wait covers both the backend answer and the layout pass.
        until(() -> group.findViewHolderForAdapterPosition(0) != null && flash.findViewHolderForAdapterPosition(0) != null);

        RecyclerView.ViewHolder groupRow = group.findViewHolderForAdapterPosition(0);
        // Joining with single spaces lets one assertion check all three texts; the group row's
        // count is in tv_Number and the flash row's in item_rob.
        assertEquals("直播冲刺班 王老师 5人拼团", text(groupRow, R.id.item_title) + " " + text(groupRow, R.id.item_name1) + " " + text(groupRow, R.id.tv_Number));

        RecyclerView.ViewHolder flashRow = flash.findViewHolderForAdapterPosition(0);
        assertEquals("内科护理直播 李老师 3人已抢", text(flashRow, R.id.item_title) + " " + text(flashRow, R.id.item_name1) + " " + text(flashRow, R.id.item_rob));
        // The click on itemView reaches the row's click listener; the started intent's extras are
        // not checked.
        flashRow.itemView.performClick();
        assertEquals(JinYingJieDetailsA.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Casts to TextView, so an id that belongs to a view of another type throws
     * ClassCastException.
     */
    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }
}
