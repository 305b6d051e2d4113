package com.selvobex.new_tiku;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selvobex.application.SPManager;
import com.selvobex.jinyingjie.R;
import com.selvobex.view.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.AppRun;
import standin.Backend;

import static com.selvobex.tiku.TikuTestSteps.last;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WrongQuestionsTest {

    /** The wrong-question book lists a subject's sections; one is reviewed and a question taken out of the book. */
    @Test
    public void listsTheWrongQuestionsAndRemovesOne() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/tiku"));
        Context app = RuntimeEnvironment.getApplication();
        SPManager.setProfessionId(app, "21");
        SPManager.setKemuId(app, 3);
        // as the book (New_TiKuErrTi) opens a last-stage group
        Intent start = new Intent(app, New_TKErrList.class).putExtra("type", "1").putExtra("name", "初级会计实务");
        New_TKErrList list = Robolectric.buildActivity(New_TKErrList.class, start).setup().get();
        AppRun.settle(list);
        assertEquals("1", last(backend, "/NewTiku/getWrongSet").params.get("type"));
        XListView rows = list.findViewById(R.id.xlist);
        // Row 1 is chapter 2, holding 2 questions.
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("第二章 资产", ((TextView) row.findViewById(R.id.new_title1)).getText().toString());
        assertEquals("2道题", ((TextView) row.findViewById(R.id.new_timun1)).getText().toString());
        // The review intent built here is used unchanged at 310, so its extras must be all the
        // review screen needs.
        row.findViewById(R.id.new_ck).performClick();
        Intent review = shadowOf(list).getNextStartedActivity();
        assertEquals(New_TKAnalysisA.class.getName(), review.getComponent().getClassName());

        New_TKAnalysisA questions = Robolectric.buildActivity(New_TKAnalysisA.class, review).setup().get();
        AppRun.settle(questions);
        // The review asks for group 41 with the same type "1".
        Backend.Request asked = last(backend, "/NewTiku/redoWrongSet");
        assertEquals("41", asked.params.get("id"));
        assertEquals("1", asked.params.get("type"));
        TextView title = questions.findViewById(R.id.tv_title2_name);
        // The title reads current/total.
        assertEquals("1/2", title.getText().toString());
        // Removes the shown question 101 from the book. The total drops to 1 without reopening the
        // screen.
        questions.findViewById(R.id.tv_tikuti_card).performClick();
        AppRun.settle(questions);
        assertEquals("101", last(backend, "/NewTiku/removeWrongSet").params.get("question_id"));
        assertEquals("1/1", title.getText().toString());
    }
}
