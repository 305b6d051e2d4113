package com.selvobex.new_tiku;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import com.selvobex.application.SPManager;
import com.selvobex.jinyingjie.R;
import com.selvobex.new_tiku.new_tiku_practice.New_TKObjectiveErrTiA;
import com.selvobex.tiku.TikuErrorA;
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
import static org.junit.Assert.assertFalse;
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
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("第二章 资产", ((TextView) row.findViewById(R.id.new_title1)).getText().toString());
        assertEquals("2道题", ((TextView) row.findViewById(R.id.new_timun1)).getText().toString());
        row.findViewById(R.id.new_ck).performClick();
        Intent review = shadowOf(list).getNextStartedActivity();
        assertEquals(New_TKAnalysisA.class.getName(), review.getComponent().getClassName());

        New_TKAnalysisA questions = Robolectric.buildActivity(New_TKAnalysisA.class, review).setup().get();
        AppRun.settle(questions);
        Backend.Request asked = last(backend, "/NewTiku/redoWrongSet");
        assertEquals("41", asked.params.get("id"));
        assertEquals("1", asked.params.get("type"));
        removesTheFirstOfTwo(backend, questions);
    }

    /** The old bank's wrong questions of a point (one of them since answered right) send each answer with its own question. */
    @Test
    public void thePointsWrongQuestionsSendEachAnswerWithItsQuestion() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/tiku-points"));
        Context app = RuntimeEnvironment.getApplication();
        SPManager.setProfessionId(app, "21");
        TikuErrorA screen = Robolectric.buildActivity(TikuErrorA.class,
                new Intent(app, TikuErrorA.class).putExtra("id", 21L).putExtra("title", "第一节 会计要素")).setup().get();
        AppRun.settle(screen);
        screen.vp.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        ListView options = ((FragmentStatePagerAdapter) screen.vp.getAdapter()).getItem(2).getView().findViewById(R.id.list_tikuanalys);
        options.performItemClick(null, 0, 0);
        screen.savaData();
        AppRun.settle(screen);
        JSONArray sent = JSON.parseArray(last(backend, "/NewTiku/uploadingMyQuestionRecorded").params.get("qrr"));
        assertEquals("203", sent.getJSONObject(2).getString("questionid"));
        assertEquals("B,,A", sent.getJSONObject(0).getString("user_option") + "," + sent.getJSONObject(1).getString("user_option")
                + "," + sent.getJSONObject(2).getString("user_option"));
    }

    /** A question taken out of a picture section's book leaves the other one on screen. */
    @Test
    public void removesAPictureQuestion() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/tiku"));
        Context app = RuntimeEnvironment.getApplication();
        SPManager.setProfessionId(app, "21");
        // as the book (New_TKErrList) opens a picture section, section_type 3
        Intent start = new Intent(app, New_TKObjectiveErrTiA.class).putExtra("id", 41L).putExtra("type1", "1").putExtra("type", 6);
        New_TKObjectiveErrTiA questions = Robolectric.buildActivity(New_TKObjectiveErrTiA.class, start).setup().get();
        AppRun.settle(questions);
        removesTheFirstOfTwo(backend, questions);
    }

    /** A teacher deletes a question's stored voice: the server is told that voice's name. */
    @Test
    public void aTeacherDeletesAStoredVoiceByItsName() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/tiku"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), New_TKAnalysisA.class)
                .putExtra("id", 41L).putExtra("type1", "1").putExtra("is_teacher", "1");
        New_TKAnalysisA questions = Robolectric.buildActivity(New_TKAnalysisA.class, start).setup().get();
        AppRun.settle(questions);
        // the voice row's delete button (the option rows hold a view of the same id)
        View voice = (View) ((FragmentStatePagerAdapter) questions.vp.getAdapter()).getItem(0).getView()
                .findViewById(R.id.record_contentLayout).getParent();
        voice.findViewById(R.id.delete).performClick();
        AppRun.settle(questions);
        assertEquals("voice-101", last(backend, "/MobileNewTikuApi/questiondevoice").params.get("filename"));
    }

    /** A student reviews a picture section whose first question has a stored voice: the screen stays open. */
    @Test
    public void aStoredVoiceKeepsAStudentsReviewOpen() throws Exception {
        Backend.start(new File("src/test/resources/tiku"));
        // as the book (New_TKErrList) opens it, with no is_teacher
        Intent start = new Intent(RuntimeEnvironment.getApplication(), New_TKObjectiveErrTiA.class)
                .putExtra("id", 41L).putExtra("type1", "1").putExtra("type", 6);
        New_TKObjectiveErrTiA questions = Robolectric.buildActivity(New_TKObjectiveErrTiA.class, start).setup().get();
        AppRun.settle(questions);
        assertFalse(questions.isFinishing());
    }

    /** The card button on the first of two questions takes it out of the book, on the server and on screen. */
    private static void removesTheFirstOfTwo(Backend backend, Activity questions) throws Exception {
        TextView title = questions.findViewById(R.id.tv_title2_name);
        assertEquals("1/2", title.getText().toString());
        questions.findViewById(R.id.tv_tikuti_card).performClick();
        AppRun.settle(questions);
        assertEquals("101", last(backend, "/NewTiku/removeWrongSet").params.get("question_id"));
        assertEquals("1/1", title.getText().toString());
    }
}
