/*
 * Covers a student's class tasks and exercises. StandIn.start("classwork") gives a Backend with
 * task responses, and StandIn.until waits for asynchronous results. The first test goes from the
 * task list in Student_listA to Student_FinishA through the intent that the list started, then
 * checks the result and the analysis request. The other two open PublicExerciseA and then its
 * answer card. One checks that an answer picked after the card opened is sent as user_option. The
 * other checks that cancelling the submit question closes only the card and sends nothing.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.login.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Student_FinishATest {

    @Test
    public void aFinishedTaskShowsTheResultOfItsPractice() throws Exception {
        Backend backend = StandIn.start("classwork");
        Student_listA tasks = Robolectric.buildActivity(Student_listA.class, new Intent().putExtra("class_id", "c11")).setup().get();
        ListView list = tasks.findViewById(R.id.work_lv);
        StandIn.until(() -> list.getChildCount() > 0);
        // Robolectric records the intent from the row tap instead of launching it, so the next
        // screen is built by hand from that intent.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent finished = shadowOf(tasks).getNextStartedActivity();

        Student_FinishA result = Robolectric.buildActivity(Student_FinishA.class, finished).setup().get();
        StandIn.until(() -> "答题数目:2".equals(((TextView) result.findViewById(R.id.student_num)).getText().toString()));
        // The last recorded request was sent by the result screen, and id 701 appears in no intent
        // the test built, so it comes from the task list's response.
        Backend.Request sent = backend.requests().get(backend.requests().size() - 1);
        assertEquals("/NewTiku/new_examineAnalysis", sent.path);
        assertEquals("701", sent.params.get("id"));
    }

    /** An answer chosen after the answer card was opened is the one that the submit sends. */
    @Test
    public void submittingAfterTheAnswerCardSendsTheAnswersChosenSince() throws Exception {
        Backend backend = StandIn.start("classwork");
        PublicExerciseA exercise = Robolectric.buildActivity(PublicExerciseA.class, new Intent()
                .putExtra("id", "T1").putExtra("exam_id", "E1").putExtra("type", 1).putExtra("title", "第一章作业")).setup().get();
        // vip is read directly as a field, and it has pages only after the questions have loaded.
        StandIn.until(() -> exercise.vip.getAdapter() != null && exercise.vip.getChildCount() > 0);
        // The card is opened first, so the answer below is chosen after it.
        exercise.findViewById(R.id.card).performClick();

        ListView options = exercise.vip.getChildAt(0).findViewById(R.id.details_check_lv);
        // getView builds a new row for option index 1 and clicks its letter, which chooses the
        // second option; index 1 is sent as B.
        options.getAdapter().getView(1, null, options).findViewById(R.id.tv_item_doti_abc).performClick();
        // Back is delivered straight through onKeyUp, and the confirm dialog that follows is
        // answered with its right button.
        exercise.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();

        StandIn.until(() -> backend.requests().stream().anyMatch(r -> r.path.equals("/NewTiku/newNextDoSecond")));
        Backend.Request sent = backend.requests().stream().filter(r -> r.path.equals("/NewTiku/newNextDoSecond")).findFirst().get();
        // qrr is a JSON array of answers, and its first entry must hold the answer chosen after
        // the card opened.
        assertEquals("B", JSON.parseArray(sent.params.get("qrr")).getJSONObject(0).getString("user_option"));
    }

    /** 取消 on the answer card's submit question closes the card only: the exercise stays, nothing is sent. */
    @Test
    public void cancellingTheSubmitOnTheAnswerCardKeepsTheExercise() throws Exception {
        Backend backend = StandIn.start("classwork");
        PublicExerciseA exercise = Robolectric.buildActivity(PublicExerciseA.class, new Intent()
                .putExtra("id", "T1").putExtra("exam_id", "E1").putExtra("type", 1).putExtra("title", "第一章作业")).setup().get();
        StandIn.until(() -> exercise.vip.getAdapter() != null && exercise.vip.getChildCount() > 0);
        exercise.findViewById(R.id.card).performClick();
        // The card's intent is only recorded, so the card activity is built from it by hand.
        ExercieseCardA card = Robolectric.buildActivity(ExercieseCardA.class, shadowOf(exercise).getNextStartedActivity()).setup().get();

        card.findViewById(R.id.look_card).performClick();
        // tv_dialog_left is the 取消 button of the submit question.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_left).performClick();
        assertTrue(card.isFinishing());
        assertFalse(exercise.isFinishing());
        // No submit request may have been sent after the cancel.
        assertTrue(backend.requests().stream().noneMatch(r -> r.path.equals("/NewTiku/newNextDoSecond")));
    }
}
