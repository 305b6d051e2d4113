package com.selvobex.jinyingjie;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.selvobex.login.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Student_FinishATest {

    @Test
    public void aFinishedTaskShowsTheResultOfItsPractice() throws Exception {
        Backend backend = StandIn.start("classwork");
        // The task list needs a class id; c11 matches the classwork answers.
        Student_listA tasks = Robolectric.buildActivity(Student_listA.class, new Intent().putExtra("class_id", "c11")).setup().get();
        ListView list = tasks.findViewById(R.id.work_lv);
        StandIn.until(() -> list.getChildCount() > 0);
        // Clicking the first row opens that task's result screen.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent finished = shadowOf(tasks).getNextStartedActivity();

        Student_FinishA result = Robolectric.buildActivity(Student_FinishA.class, finished).setup().get();
        // Waits for the practice answer, which reports 2 questions answered.
        StandIn.until(() -> "答题数目:2".equals(((TextView) result.findViewById(R.id.student_num)).getText().toString()));
        Backend.Request sent = backend.requests().get(backend.requests().size() - 1);
        assertEquals("/NewTiku/new_examineAnalysis", sent.path);
        // The result is fetched with the task's id from the list answer.
        assertEquals("701", sent.params.get("id"));
    }
}
