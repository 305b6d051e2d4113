/*
 * Checks the rules behind the question practice: how the report scores saved answers, what a
 * section without questions does, and how a saved practice resumes offline. It also checks that
 * multiple-choice keys survive a page rebuild and which answers the error book uploads on leaving.
 * Offline cases start the backend on tiku/none and write records, answers and questions straight
 * into the database through the DAO session before building the screen. Online cases read the
 * screen's state or the backend's logged requests afterwards.
 */
package com.selvobex.tiku;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.SPManager;
import com.selvobex.dao.DaoManager;
import com.selvobex.dao.DaoSession;
import com.selvobex.dao.Record;
import com.selvobex.dao.RecordTi;
import com.selvobex.dao.Ti;
import com.selvobex.entity.ErrorTiUpE;
import com.selvobex.jinyingjie.R;
import com.selvobex.new_tiku.NewTKMockExamTiA;
import com.selvobex.tiku.practice.TiKuPracticeErrorA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import standin.AppRun;
import standin.Backend;

import static com.selvobex.tiku.TikuTestSteps.choose;
import static com.selvobex.tiku.TikuTestSteps.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules under the practice: the report's score and grade, a section without questions, multiple-choice keys. */
@RunWith(RobolectricTestRunner.class)
public class TikuRulesTest {

    /** Offline, the report counts right answers from the saved answers; a wrong and an unanswered one count as wrong. */
    @Test
    public void theReportScoresTheSavedAnswers() throws Exception {
        Backend.start(new File("src/test/resources/tiku/none"));
        DaoSession session = DaoManager.getInstance().getSession();
        Record record = new Record(null, "第一节 会计要素", 21L, "u1", 1000L, 3L, 21L, 65L, 2, 1, 2);
        session.getRecordDao().insert(record);
        // A state of 1 counts as right, -1 as wrong and 0 as unanswered with an empty key. The six
        // answers therefore give 4 right and 2 wrong, which is the expected "4/6" and "正确 4 错误2".
        int[] states = {1, 1, 1, 1, -1, 0};
        for (int i = 0; i < states.length; i++) {
            RecordTi answer = new RecordTi();
            answer.setRecord_id(record.getId());
            answer.setTi_id(101L + i);
            answer.setUser_key(states[i] == 0 ? "" : "A");
            answer.setTi_state(states[i]);
            session.getRecordTiDao().insert(answer);
        }
        // Clearing the session drops greenDAO's cached entities, so the report loads the record
        // and its answers back from the database instead of reusing the objects inserted here.
        session.clear();
        TikuFinishA report = Robolectric.buildActivity(TikuFinishA.class,
                new Intent(RuntimeEnvironment.getApplication(), TikuFinishA.class).putExtra("recordid", record.getId()).putExtra("type", 1)).setup().get();
        AppRun.settle(report);
        assertEquals("习题共6道 正确 4 错误2", text(report, R.id.tv_tikufinish_reteinfo));
        assertEquals("4/6", text(report, R.id.tv_tikufinish_num));
        // The expected 01:05 is one minute five seconds, the 65 passed to the record.
        assertEquals("用时：01:05", text(report, R.id.tv_tikufinish_dotime));
        assertEquals("您本科目评测成绩：C", text(report, R.id.tv_tikufinish_abcd));
    }

    /** A section that gives no questions (here: no network and none saved) closes the practice. */
    @Test
    public void aSectionWithoutQuestionsClosesThePractice() throws Exception {
        Backend.start(new File("src/test/resources/tiku/none"));
        Context app = RuntimeEnvironment.getApplication();
        SPManager.setProfessionId(app, "21");
        TikuTiA screen = Robolectric.buildActivity(TikuTiA.class,
                new Intent(app, TikuTiA.class).putExtra("id", 99L).putExtra("type", 1).putExtra("moshi", "2")).setup().get();
        AppRun.settle(screen);
        // With no questions to show, the activity must already be finishing, and no record is left
        // on the screen.
        assertTrue(screen.isFinishing());
        assertEquals(null, screen.record);
    }

    /** Offline, a practice left with "do it later" opens again on its saved answers, at the first one not answered. */
    @Test
    public void aSavedPracticeResumesOfflineOnItsAnswers() throws Exception {
        Backend.start(new File("src/test/resources/tiku/none"));
        Context app = RuntimeEnvironment.getApplication();
        SPManager.setProfessionId(app, "21");
        DaoSession session = DaoManager.getInstance().getSession();
        Record record = new Record(null, "第一节 会计要素", 21L, "u1", 1000L, 3L, 21L, 65L, 2, 1, 1);
        session.getRecordDao().insert(record);
        // The first question is answered "A" and the second is left empty, so the resumed screen
        // is expected at the second one, shown as "2/2".
        String[] keys = {"A", ""};
        for (int i = 0; i < keys.length; i++) {
            Ti ti = new Ti();
            ti.setId(101L + i);
            ti.setName("单选题");
            ti.setQuestiontype(1);
            ti.setQuestionselect("A.流动资产<br />B.无形资产");
            ti.setQuestionanswer("A");
            // insertOrReplace overwrites a question whose id is already stored instead of failing
            // the insert.
            session.getTiDao().insertOrReplace(ti);
            RecordTi answer = new RecordTi();
            answer.setRecord_id(record.getId());
            answer.setTi_id(101L + i);
            answer.setUser_key(keys[i]);
            session.getRecordTiDao().insert(answer);
        }
        session.clear();
        TikuTiA screen = Robolectric.buildActivity(TikuTiA.class, new Intent(app, TikuTiA.class)
                .putExtra("recordid", record.getId()).putExtra("type", 1).putExtra("moshi", "2")).setup().get();
        AppRun.settle(screen);
        // Both saved answers must come back on the resumed record, in order, with the first one
        // keeping its key.
        assertEquals(2, screen.record.getRecord_tis().size());
        assertEquals("A", screen.record.getRecord_tis().get(0).getUser_key());
        assertEquals("2/2", text(screen, R.id.tv_title2_name));
    }

    /** A multiple choice keeps its keys when its page is built again; a further tap adds to them. */
    @Test
    public void aMultipleChoiceKeepsItsKeysWhenItsPageIsBuiltAgain() throws Exception {
        Backend.start(new File("src/test/resources/tiku"));
        Context app = RuntimeEnvironment.getApplication();
        SPManager.setProfessionId(app, "21");
        NewTKMockExamTiA exam = Robolectric.buildActivity(NewTKMockExamTiA.class, new Intent(app, NewTKMockExamTiA.class)
                .putExtra("type", 26).putExtra("simulate_exam_id", "8").putExtra("dotime", 600L)).setup().get();
        AppRun.settle(exam);
        // The three taps on page 0 pick options 0, 2 and then 1. The expected "ABC" shows that
        // keys are kept in option order, not tap order.
        choose(exam.vp, 0, 0);
        choose(exam.vp, 0, 2);
        // Moving to page 2 and back to 0 is what gets page 0 built again. Idling the main looper
        // after each move runs the pending main-thread tasks, so each move completes before the
        // next step.
        exam.vp.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        exam.vp.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        choose(exam.vp, 0, 1);
        assertEquals("ABC", exam.record.getRecord_tis().get(0).getUser_key());
    }

    /** Leaving the error book's practice sends each question its own saved answer, also after one that was right. */
    @Test
    public void leavingTheErrorPracticeSendsEachQuestionItsOwnAnswer() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/tiku"));
        Context app = RuntimeEnvironment.getApplication();
        TiKuPracticeErrorA screen = Robolectric.buildActivity(TiKuPracticeErrorA.class,
                new Intent(app, TiKuPracticeErrorA.class).putExtra("id", 12L).putExtra("title", "第一章 会计概述")).setup().get();
        AppRun.settle(screen);
        // Pressing the title's back button is what leaves the practice and sends the answers.
        screen.findViewById(R.id.tv_title2_back).performClick();
        AppRun.settle(screen);
        // last gives the most recent request to the upload path, and its qrr parameter holds a
        // JSON array that is parsed as ErrorTiUpE entries.
        List<ErrorTiUpE> sent = JSON.parseArray(last(backend, "/NewTiku/uploadingMyQuestionRecorded").params.get("qrr"), ErrorTiUpE.class);
        assertEquals("501", sent.get(0).getQuestionid());
        // Question 501 must send A and the next question B, so a right answer does not carry over
        // into the following entry.
        assertEquals("A", sent.get(0).getUser_option());
        assertEquals("B", sent.get(1).getUser_option());
    }

    /**
     * Casts the found view to TextView, so the id must name a TextView in that activity.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
