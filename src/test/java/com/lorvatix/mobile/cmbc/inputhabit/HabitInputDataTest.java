/*
 * Feeds HabitInputData pairs of touch events on a key view, deletes one press, and reads the JSON
 * report that getResult builds. Then it checks that the data is reset after each report.
 */
package com.lorvatix.mobile.cmbc.inputhabit;

import android.view.MotionEvent;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class HabitInputDataTest {

    /**
     * A press is a down event and then an up event with the same down time. The hold time is the
     * up time minus the down time, and the travel runs from the down point to the up point.
     */
    private static void press(HabitInputData data, View key, long down, long up, float x, float y, float upX, float upY) {
        data.onInput(key, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        data.onInput(key, MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, upX, upY, 0));
    }

    /** The report holds each key's hold time, touch point and travel; a deleted key leaves it; after a report the data starts again. */
    @Test
    public void reportsTheKeysTypedAndStartsAgainAfterAReport() throws Exception {
        HabitInputData data = new HabitInputData(RuntimeEnvironment.getApplication());
        View key = new View(RuntimeEnvironment.getApplication());
        data.onKeyBoardShow();
        // Held 1120 − 1000 = 120 ms, with a travel from (10,20) to (13,24), which is sqrt(3² + 4²)
        // = 5.
        press(data, key, 1000, 1120, 10f, 20f, 13f, 24f);
        press(data, key, 2000, 2090, 5f, 5f, 5f, 5f);
        // Removes the last press (the 90 ms one), so the report holds only the first.
        data.onDeletLastInput();

        JSONObject report = new JSONObject(data.getResult("u1"));
        assertEquals(1, report.getInt("channelType"));
        assertEquals("120", report.getString("keyTime"));
        assertEquals("10.0_20.0", report.getString("downPosition"));
        assertEquals("5.0", report.getString("moveDistance"));
        assertEquals("u1", report.getString("userId"));
        // A second report right after the first is empty, because building a report clears the
        // data.
        assertEquals("", data.getResult("u1"));

        press(data, key, 3000, 3050, 1f, 1f, 1f, 1f);
        // With an empty user id, the report leaves out the userId key.
        assertFalse(new JSONObject(data.getResult("")).has("userId"));
    }
}
