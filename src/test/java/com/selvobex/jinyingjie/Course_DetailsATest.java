package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.Backend;

import static com.selvobex.jinyingjie.ScreenSteps.until;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class Course_DetailsATest {

    /**
     * Text of the TextView with the given id inside the row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** 去上课 opens the live's class service: its sessions with time, teacher and live state. */
    @Test
    public void listsTheSessionsOfTheLive() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/screens/classservice"));
        Course_DetailsA screen = Robolectric.buildActivity(Course_DetailsA.class, new Intent()
                .putExtra("id", "1002").putExtra("title", "护士资格直播班")).setup().get();
        RecyclerView list = screen.findViewById(R.id.course_details_list);
        // The adapter is set once the sessions have loaded.
        until(() -> list.getAdapter() != null);
        // The list makes no child views until it is measured and laid out. 2000 px is tall enough
        // for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);

        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("第一讲 基础护理", text(first, R.id.bj_zuoye_title));
        assertEquals("王老师", text(first, R.id.bj_zuoye_teacher_name));
        // The time shows as the date, then the start and end times joined by a dash.
        assertEquals("2026-12-14 19:00-21:00", text(first, R.id.bj_zuoye_time));
        assertEquals("直播中", text(first, R.id.bj_zhuangtai));
        assertEquals("未开始", text(list.getChildAt(1), R.id.bj_zhuangtai));
        // The session list is the first request, and its live_id is the id extra.
        assertEquals("/live/jinYingClassServiceSection", backend.requests().get(0).path);
        assertEquals("1002", backend.requests().get(0).params.get("live_id"));
    }
}
