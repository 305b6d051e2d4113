/*
 * Opens a mock exam with 30 seconds left, answers the first question, moves the clock 30 seconds
 * on, and hands in through the time-up dialog. The timer must read 00:00 and the prompt must be on
 * screen. The hand-in request must carry the exam type, the id and the chosen option, and the
 * screen must then finish.
 */
package com.selvobex.new_tiku;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.selvobex.application.SPManager;
import com.selvobex.jinyingjie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import standin.AppRun;
import standin.Backend;

import static com.selvobex.tiku.TikuTestSteps.choose;
import static com.selvobex.tiku.TikuTestSteps.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewTKMockExamTiTest {

    /** A mock exam counts its time down; at 0 it asks to hand in, and handing in sends the answers and closes. */
    @Test
    public void countsDownAndHandsInWhenTheTimeIsUp() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/tiku"));
        Context app = RuntimeEnvironment.getApplication();
        // The profession id is stored before the screen is built.
        SPManager.setProfessionId(app, "21");
        // as the mock exam page (NewTKMockExam) enters an exam with 30 s left
        Intent start = new Intent(app, NewTKMockExamTiA.class).putExtra("type", 26).putExtra("id", 8L)
                .putExtra("simulate_exam_id", "8").putExtra("isAdd", false).putExtra("dotime", 30L);
        NewTKMockExamTiA screen = Robolectric.buildActivity(NewTKMockExamTiA.class, start).setup().get();
        AppRun.settle(screen);
        // The first recorded request loads the exam's questions and sends simulate_exam_id 8.
        assertEquals("8", backend.requests().get(0).params.get("simulate_exam_id"));
        // choose(vp, 0, 0) picks the first option of the first question, which the hand-in later
        // sends as A.
        choose(screen.vp, 0, 0);
        // idleFor moves the clock 30 seconds on and runs every tick the countdown posts, so the 30
        // s passed as dotime reaches zero with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("00:00", ((TextView) screen.findViewById(R.id.tv_tikuti_timer)).getText().toString());
        assertTrue(AppRun.texts(screen).contains("答题时间已到，请交卷"));

        // The dialog's right button confirms the hand-in.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
        AppRun.settle(screen);
        Backend.Request sent = last(backend, "/NewTiku/newNextDoSecond");
        assertEquals("26", sent.params.get("type"));
        // The exam id 8 goes out as subjectid.
        assertEquals("8", sent.params.get("subjectid"));
        // qrr is a JSON string of the answers; the check looks for user_option A and prints the
        // whole string on failure.
        assertTrue(sent.params.get("qrr"), sent.params.get("qrr").contains("\"user_option\":\"A\""));
        assertTrue(screen.isFinishing());
    }
}
