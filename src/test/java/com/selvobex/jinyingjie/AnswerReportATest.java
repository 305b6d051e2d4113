/*
 * Opens the answer report for class 31, task 501 and exam 77 against the classreport Backend. It
 * checks the class summary and the question grid the report draws, reading them only once the grid
 * exists and has an adapter.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.Backend;

import static com.selvobex.jinyingjie.ScreenSteps.until;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AnswerReportATest {

    /** A class task's report: its first page shows the class's completion, mean time and one ring per question. */
    @Test
    public void showsTheClassReportPerQuestion() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/sweep/classreport"));
        AnswerReportA screen = Robolectric.buildActivity(AnswerReportA.class, new Intent()
                .putExtra("class_id", "31").putExtra("id", "501").putExtra("exam_id", "77")).setup().visible().get();
        // The wait ends only when the grid exists and its adapter is set. The summary texts are
        // read after that.
        until(() -> screen.findViewById(R.id.subject_grad) != null
                && ((GridView) screen.findViewById(R.id.subject_grad)).getAdapter() != null);

        assertEquals("完成情况:18/30", ((TextView) screen.findViewById(R.id.subject_details)).getText().toString());
        assertEquals("平均用时:12分钟", ((TextView) screen.findViewById(R.id.subject_time)).getText().toString());
        GridView grid = screen.findViewById(R.id.subject_grad);
        assertEquals(2, grid.getAdapter().getCount());
        // The row at position 1 is built straight from the adapter. Its label 第2题 counts from one
        // while the position counts from zero.
        View second = grid.getAdapter().getView(1, null, grid);
        assertEquals("第2题", ((TextView) second.findViewById(R.id.num)).getText().toString());
        // The first request sent must carry type 1.
        assertEquals("1", backend.requests().get(0).params.get("type"));
    }
}
