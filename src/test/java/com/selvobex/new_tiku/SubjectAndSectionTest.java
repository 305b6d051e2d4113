/*
 * Exercises the question bank flows: picking a subject on the bank tab, opening a chapter's
 * sections, and the back key on the practice screens. Each test starts a backend from the tiku
 * resource folder and seeds the saved profession id, and sometimes the subject id, before any
 * screen is built, because the screens read them when they are created. AppRun.settle runs pending
 * work until the screen is idle. last() returns the most recent recorded request to a path, so the
 * checks read the parameters the screen actually sent.
 */
package com.selvobex.new_tiku;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selvobex.application.SPManager;
import com.selvobex.home.NewTikuFragment;
import com.selvobex.jinyingjie.R;
import com.selvobex.new_tiku.new_tiku_practice.New_TKObjectivePracticemodeA;
import com.selvobex.new_tiku.new_tiku_practice.New_TKSubjectivePracticemodeA;
import com.selvobex.tiku.TikuTiA;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubjectAndSectionTest {

    /** The bank tab asks for a subject when none is saved; a section of the chosen chapter opens its questions. */
    @Test
    public void choosesASubjectThenASectionAndOpensItsQuestions() throws Exception {
        // Only the profession is saved, not the subject, so the tab has to ask for a subject.
        Backend backend = Backend.start(new File("src/test/resources/tiku"));
        Context app = RuntimeEnvironment.getApplication();
        SPManager.setProfessionId(app, "21");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewTikuFragment tab = new NewTikuFragment();
        // commitNow attaches the fragment at once, so tab.getView() is not null afterwards.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        AppRun.settle(host);

        // The subject picker is the popup shown last. Its list sits in the popup's content view.
        XListView subjects = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.xlist);
        // Clicking list position 2 picks the fixture subject with id 4. The test then checks that
        // the id is saved as a long and shown on the tab.
        subjects.performItemClick(null, 2, 0);
        AppRun.settle(host);
        assertEquals(4L, SPManager.getKemuId(app));
        assertEquals("经济法基础", ((TextView) tab.getView().findViewById(R.id.home_specialty_switch_tv)).getText().toString());
        // Choosing a subject fetches the index again for the new subject id.
        assertEquals("4", last(backend, "/NewTiKuV2/getIndexInfo").params.get("subject_id"));

        // as the chapter list (Chapter_exercisesActivity) opens a chapter
        Intent chapter = new Intent(app, New_PracticeA.class).putExtra("moshi", "2").putExtra("title", "第一章 会计概述")
                .putExtra("id", "12").putExtra("tiku_type", "1").putExtra("new_subject_id", "5").putExtra("jj_type", "1");
        // These extras copy what the chapter list sends. The "id" extra, 12, must come back as the
        // section list's sectionid.
        New_PracticeA sections = Robolectric.buildActivity(New_PracticeA.class, chapter).setup().get();
        AppRun.settle(sections);
        assertEquals("12", last(backend, "/NewTiku/getSectionList").params.get("sectionid"));
        ((XListView) sections.findViewById(R.id.xlist)).performItemClick(null, 1, 0);
        // The section row opens TikuTiA. The id is passed twice, as the long "id" 21 and the
        // string "jj_id" "21", and jj_type is passed on unchanged from the chapter intent.
        Intent next = shadowOf(sections).getNextStartedActivity();
        assertEquals(TikuTiA.class.getName(), next.getComponent().getClassName());
        assertEquals(21L, next.getLongExtra("id", 0));
        assertEquals("21", next.getStringExtra("jj_id"));
        assertEquals("1", next.getStringExtra("jj_type"));
    }

    /** Opening the subject picker again and closing it without a pick keeps the chosen subject. */
    @Test
    public void reopeningTheSubjectPickerKeepsTheChosenSubject() throws Exception {
        Backend.start(new File("src/test/resources/tiku"));
        Context app = RuntimeEnvironment.getApplication();
        SPManager.setProfessionId(app, "21");
        // Subject 4 is saved beforehand, so the tab starts with a subject already chosen and no
        // picker appears on its own.
        SPManager.setKemuId(app, 4L);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewTikuFragment tab = new NewTikuFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        AppRun.settle(host);

        TextView label = tab.getView().findViewById(R.id.home_specialty_switch_tv);
        label.performClick();
        AppRun.settle(host);
        // The first click on the label opens the picker.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The second click closes the picker without a choice. The check right after shows the
        // saved subject is still 4.
        label.performClick();
        assertEquals(4L, SPManager.getKemuId(app));
    }

    /** A section opened in practice mode shows its questions, unanswered ones too; a tap shows the result, back sends the answers and closes the screen, though the upload fails. */
    @Test
    public void practisesASectionAndSendsTheAnswers() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/tiku"));
        Context app = RuntimeEnvironment.getApplication();
        SPManager.setProfessionId(app, "21");
        SPManager.setKemuId(app, 3);
        // as the section list (New_PracticeA, mode "1") opens a choice section
        Intent start = new Intent(app, New_TiKuPracticePatternA.class).putExtra("id", 21L).putExtra("type", 1)
                .putExtra("moshi", "1").putExtra("title", "第一节 会计要素");
        // The extras copy a section list in mode "1" opening a choice section: a long id 21 and an
        // int type 1.
        New_TiKuPracticePatternA screen = Robolectric.buildActivity(New_TiKuPracticePatternA.class, start).setup().get();
        AppRun.settle(screen);
        // "1/2" means the first of the section's two questions is on screen.
        assertEquals("1/2", ((TextView) screen.findViewById(R.id.tv_title2_name)).getText().toString());

        // The page is reached through the adapter's getItem(0). This test needs that call to
        // return the fragment already shown, since only an attached fragment has a non-null view.
        View page = ((FragmentStatePagerAdapter) screen.vp.getAdapter()).getItem(0).getView();
        ((ListView) page.findViewById(R.id.list_tikuanalys)).performItemClick(null, 1, 0);
        // Option position 1 is answer B, and the result text shows that choice right after the
        // tap.
        assertTrue(((TextView) page.findViewById(R.id.tv_tikuanalys_answer)).getText().toString().contains("你的答案是B"));
        // onKeyUp is called directly, so the activity's own back handling runs without a key-down.
        screen.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppRun.settle(screen);
        // qrr holds the answers as JSON text. Matching on the substrings for question 101 and
        // option B ties the answer to its own question.
        String qrr = last(backend, "/NewTiku/practiceScore").params.get("qrr");
        assertTrue(qrr, qrr.contains("\"questionid\":\"101\"") && qrr.contains("\"user_option\":\"B\""));
        // Finishing is checked after the settle, so it comes after the upload's reply has been
        // handled.
        assertTrue(screen.isFinishing());
    }

    /** Back on an image-text section closes the screen when the upload of the answers fails (the stand-in has no practiceScore). */
    @Test
    public void leavesAnImageSectionWhenTheUploadFails() throws Exception {
        Backend.start(new File("src/test/resources/tiku"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), New_TKObjectivePracticemodeA.class).putExtra("id", 21L).putExtra("type", 1)
                .putExtra("moshi", "1").putExtra("title", "第三节 图文题");
        // The screen is only created, never resumed, and back is pressed at once.
        New_TKObjectivePracticemodeA screen = Robolectric.buildActivity(New_TKObjectivePracticemodeA.class, start).create().get();
        screen.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppRun.settle(screen);
        // The settle lets the failing upload complete before the check that the screen closes.
        assertTrue(screen.isFinishing());
    }

    /** Back on a subjective section before its questions arrive closes the screen. */
    @Test
    public void leavesASubjectiveSectionBeforeItsQuestionsArrive() throws Exception {
        Backend.start(new File("src/test/resources/tiku"));
        Context app = RuntimeEnvironment.getApplication();
        SPManager.setProfessionId(app, "21");
        // as the section list (New_PracticeA, mode "1") opens a subjective section
        Intent start = new Intent(app, New_TKSubjectivePracticemodeA.class).putExtra("id", 22L).putExtra("type", 1)
                .putExtra("moshi", "1").putExtra("title", "第二节 主观题");
        // created only: the main looper does not run, so the questions have not arrived
        New_TKSubjectivePracticemodeA screen = Robolectric.buildActivity(New_TKSubjectivePracticemodeA.class, start).create().get();
        // No settle follows, so back is handled while the questions are still unloaded.
        screen.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }
}
