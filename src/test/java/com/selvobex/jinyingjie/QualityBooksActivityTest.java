/*
 * Opens the quality-books screen against the backend on the qbooks folder and waits for its list
 * to hold two rows. It then checks that the second row shows the live course's name, and that
 * clicking that row starts the live details screen with the course's id. The row is read through
 * the adapter's getView, so the check holds even if the row is not laid out.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.selvobex.jinyingLive.JinYingJieDetailsA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static com.selvobex.jinyingjie.ScreenSteps.until;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QualityBooksActivityTest {

    @Test
    public void aLiveCourseIsDrawnAsLiveAndOpensItsLivePage() throws Exception {
        Backend.start(new File("src/test/resources/screens/qbooks"));
        QualityBooksActivity screen = Robolectric.buildActivity(QualityBooksActivity.class).setup().get();
        // Runs the main-thread work and delayed posts that fall due within the next second of
        // Robolectric's clock, before the polling starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView list = screen.findViewById(R.id.book_xlv);
        // until waits for the backend's answer to reach the adapter; the checks below use position
        // 1, the second of these two rows.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        assertEquals("护理学基础直播班", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.course_textname)).getText().toString());
        // performItemClick with position 1 and id 1 calls the list's item click listener as a tap
        // on the second row would; no row view is passed.
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(JinYingJieDetailsA.class.getName(), next.getComponent().getClassName());
        // The course id is passed as the string extra id.
        assertEquals("1001", next.getStringExtra("id"));
    }
}
