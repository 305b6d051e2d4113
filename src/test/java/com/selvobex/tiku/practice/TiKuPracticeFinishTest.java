/*
 * Opens the practice result screen for result 7 of section 12 and checks what it requests, what it
 * shows and where its analysis button leads. The first test waits for the grid to fill, then
 * checks the last logged request, the title, the correction label and three grid items. It then
 * expects the analysis intent to carry the section id on, with is_teacher set to "1". The second
 * test uses a failing fixture and expects the button to start nothing.
 */
package com.selvobex.tiku.practice;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.selvobex.jinyingjie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.AppRun;
import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TiKuPracticeFinishTest {

    @Test
    public void showsThePracticeResultAndOpensItsAnalysis() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/tiku"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TiKuPracticeFinishA.class).putExtra("id", 7).putExtra("sectionid", 12L);
        TiKuPracticeFinishA screen = Robolectric.buildActivity(TiKuPracticeFinishA.class, start).setup().get();
        GridView grid = screen.findViewById(R.id.tiku_practice_finish);
        // The grid fills only after the result arrives, so the test idles the main looper every 20
        // ms until the grid has an adapter or ten seconds pass. After a timeout, the getCount call
        // below throws.
        long end = System.currentTimeMillis() + 10000;
        while (grid.getAdapter() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Backend.Request sent = backend.requests().get(backend.requests().size() - 1);
        assertEquals("/NewTiku/new_examination", sent.path);
        // The int extra 7 reaches the request as the string "7".
        assertEquals("7", sent.params.get("id"));
        assertEquals("第一章 会计概述", ((TextView) screen.findViewById(R.id.titlename)).getText().toString());
        assertEquals("未批改", ((TextView) screen.findViewById(R.id.no_change)).getText().toString());
        assertEquals(3, grid.getAdapter().getCount());

        screen.findViewById(R.id.tv_tikufinish_analysisP).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TKPracticeAnalysisA.class.getName(), next.getComponent().getClassName());
        assertEquals(12L, next.getLongExtra("sectionid", 0));
        assertEquals("1", next.getStringExtra("is_teacher"));
    }

    @Test
    public void aFailedResultLeavesTheAnalysisClosed() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/tiku-failed"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TiKuPracticeFinishA.class).putExtra("id", 7).putExtra("sectionid", 12L);
        TiKuPracticeFinishA screen = Robolectric.buildActivity(TiKuPracticeFinishA.class, start).setup().get();
        AppRun.settle(screen);
        // Even with the failing fixture, the result request is still the last one sent.
        assertEquals("/NewTiku/new_examination", backend.requests().get(backend.requests().size() - 1).path);

        screen.findViewById(R.id.tv_tikufinish_analysisP).performClick();
        // With no result loaded, the analysis button must start no activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
