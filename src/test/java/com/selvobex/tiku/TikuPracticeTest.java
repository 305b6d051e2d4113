/*
 * Drives the practice screen through a two-question section against a local backend that serves
 * the tiku folder. It answers a single-choice question, builds a multiple-choice answer, undoes it
 * and builds it again, then hands in through the confirmation dialog. The saved settings and the
 * start extras flow into the submit request, and after the submit the screen starts the finish
 * screen.
 */
package com.selvobex.tiku;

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
public class TikuPracticeTest {

    /** A section's practice: a single choice turns the page, a multiple choice is judged on the keys chosen, the paper is handed in. */
    @Test
    public void answersTurnsThePageAndHandsIn() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/tiku"));
        Context app = RuntimeEnvironment.getApplication();
        // These two saved settings come back as product_id "21" and subject_id "3" in the submit
        // request checked below.
        SPManager.setProfessionId(app, "21");
        SPManager.setKemuId(app, 3);
        Intent start = new Intent(app, TikuTiA.class).putExtra("id", 21L).putExtra("type", 1).putExtra("moshi", "2")
                .putExtra("title", "第一节 会计要素").putExtra("tiku_type", "1").putExtra("new_subject_id", "5")
                .putExtra("jj_type", "1").putExtra("jj_id", "21");
        TikuTiA screen = Robolectric.buildActivity(TikuTiA.class, start).setup().get();
        // Lets the first answers arrive so the pager is filled before the title is read. Here
        // "1/2" means question 1 of 2.
        AppRun.settle(screen);
        TextView title = screen.findViewById(R.id.tv_title2_name);
        assertEquals("1/2", title.getText().toString());

        choose(screen.vp, 0, 1);
        // The page turns after a delay, so the looper's clock is moved 300 ms on before the title
        // is checked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("2/2", title.getText().toString());
        // On page 2, option 2 is tapped before option 0, yet the record below holds the key "AC".
        choose(screen.vp, 1, 2);
        choose(screen.vp, 1, 0);
        assertEquals(-1, screen.record.getRecord_tis().get(0).getTi_state());
        assertEquals("AC", screen.record.getRecord_tis().get(1).getUser_key());
        assertEquals(1, screen.record.getRecord_tis().get(1).getTi_state());
        // Tapping option 2 again takes it back off and the state drops to -1. The tap after that
        // restores "AC" for the submit.
        choose(screen.vp, 1, 2);
        assertEquals(-1, screen.record.getRecord_tis().get(1).getTi_state());
        choose(screen.vp, 1, 2);

        screen.findViewById(R.id.tv_tikuti_finish).performClick();
        assertTrue(AppRun.texts(screen).contains("确定要交卷吗？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
        // settle returns the intent that the screen started once the submit had been answered.
        Intent next = AppRun.settle(screen);
        Backend.Request sent = last(backend, "/JinTiKuNewTiKu/submitAnswer");
        assertEquals("21", sent.params.get("product_id"));
        assertEquals("3", sent.params.get("subject_id"));
        assertTrue(sent.params.get("question_info"), sent.params.get("question_info").contains("\"user_key\":\"AC\""));
        assertEquals(TikuFinishA.class.getName(), next.getComponent().getClassName());
        assertEquals("900", next.getStringExtra("id"));
        assertEquals(1, next.getIntExtra("type", 0));
    }
}
