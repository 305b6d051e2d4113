/*
 * Runs the fast-practice flow under Robolectric, against a Backend started from the tiku resources
 * folder. One test goes from the FastPractice count-down to the FastPracticeTiA question pager,
 * answers both questions and follows the hand-in to the report. The other opens the pager directly
 * as a challenge, type 2, and counts submitAnswer requests after the timers have run. The page
 * helper reaches each question's ListView through the pager adapter, so answers are given with
 * performItemClick instead of touches.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import standin.AppRun;
import standin.Backend;

import static com.selvobex.tiku.TikuTestSteps.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FastPracticeTest {

    /** Fast practice: after the count-down the fetched questions show, are answered and handed in, and the report opens. */
    @Test
    public void countsDownShowsTheQuestionsAndHandsIn() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/tiku"));
        // as the question-bank tab's row 快速练习 opens it
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FastPractice.class)
                .putExtra("subjectId", "5").putExtra("tiku_type", "1").putExtra("type", 1);
        FastPractice countDown = Robolectric.buildActivity(FastPractice.class, start).setup().get();
        // Tapping the count-down digit starts the count; idling the main looper for 4 simulated
        // seconds lets it run out and start the practice screen.
        countDown.findViewById(R.id.count_down_tv_digit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent practice = shadowOf(countDown).getNextStartedActivity();
        assertEquals(FastPracticeTiA.class.getName(), practice.getComponent().getClassName());

        FastPracticeTiA screen = Robolectric.buildActivity(FastPracticeTiA.class, practice).setup().get();
        AppRun.settle(screen);
        // The intent's type 1 becomes type "3" on the getQuestion request.
        assertEquals("3", last(backend, "/JinTiKuNewTiKu/getQuestion").params.get("type"));
        assertTrue(AppRun.texts(screen).toString(), AppRun.texts(screen).contains("[单选题]心脏有几个腔？"));
        // performItemClick with a null view picks list position 1 on the first page; the
        // half-second idle after it lets the pager move on by itself.
        page(screen, 0).performItemClick(null, 1, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, screen.vp.getCurrentItem());
        // The question text sits beside the list in its parent view, not inside the ListView, so
        // it is found through getParent.
        assertEquals("[单选题]成人正常心率？", ((TextView) ((View) page(screen, 1).getParent()).findViewById(R.id.tv_tikuti_ti)).getText().toString());
        page(screen, 1).performItemClick(null, 0, 0);

        // Answering the last page triggers the hand-in; the intent returned by settle is the
        // report that hand-in opens.
        Intent report = AppRun.settle(screen);
        Backend.Request sent = last(backend, "/JinTiKuNewTiKu/submitAnswer");
        assertEquals("5", sent.params.get("type"));
        // The answer at position 1 on the first page is expected in question_info as option "B";
        // the JSON text is printed if the check fails.
        assertTrue(sent.params.get("question_info"), sent.params.get("question_info").contains("\"user_option\":\"B\""));
        assertEquals(New_AnswerReportA.class.getName(), report.getComponent().getClassName());
        // record_id is read as an int with default 0, so a missing extra fails against 900.
        assertEquals(900, report.getIntExtra("record_id", 0));
    }

    /** A challenge (type 2) hands in once when the last question is answered and opens the report: the count-down of that question does not hand in again. */
    @Test
    public void answeringTheLastQuestionHandsInOnce() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/tiku"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FastPracticeTiA.class)
                .putExtra("subjectId", "5").putExtra("tiku_type", "1").putExtra("type", 2).putExtra("productid", "77");
        FastPracticeTiA screen = Robolectric.buildActivity(FastPracticeTiA.class, start).setup().get();
        AppRun.settle(screen);
        page(screen, 0).performItemClick(null, 1, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        page(screen, 1).performItemClick(null, 0, 0);
        assertEquals(New_AnswerReportA.class.getName(), AppRun.settle(screen).getComponent().getClassName());

        // Forty simulated seconds run the last question's count-down well past its end, the case
        // that must not send a second hand-in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        AppRun.settle(screen);
        // Exactly one submitAnswer request across all recorded requests, in whatever order they
        // came.
        assertEquals(1, backend.requests().stream().filter(r -> r.path.equals("/JinTiKuNewTiKu/submitAnswer")).count());
    }

    /**
     * Returns the list_tikuti ListView of the fragment that getItem gives for a page index; the
     * fragment's getView is non-null only once its view exists, so callers use this only after
     * settle.
     */
    private static ListView page(FastPracticeTiA screen, int page) {
        return ((FragmentPagerAdapter) screen.vp.getAdapter()).getItem(page).getView().findViewById(R.id.list_tikuti);
    }
}
