/*
 * Checks the daily practice screen against a Backend loaded from the tiku folder with profession
 * 21 and subject 3 saved. Its month list holds a nested paper list per row. Each paper row's entry
 * view starts either a new practice or the report of a finished one, depending on the paper's
 * state in the data. The second test switches subject through the picker dialog and checks that
 * the list is reloaded, not extended.
 */
package com.selvobex.new_tiku;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvobex.application.SPManager;
import com.selvobex.jinyingjie.R;
import com.selvobex.tiku.TikuFinishA;
import com.selvobex.view.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.AppRun;
import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TiKuDailyPracticeTest {

    /** The daily practice lists the month's papers; an open one starts its practice, a done one opens its report. */
    @Test
    public void listsTheDaysPapersAndOpensThem() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/tiku"));
        Context app = RuntimeEnvironment.getApplication();
        SPManager.setProfessionId(app, "21");
        SPManager.setKemuId(app, 3);
        // as the bank tab opens it
        Intent start = new Intent(app, TiKuDailyPractice.class).putExtra("new_subject_id", "5").putExtra("tiku_type", "1")
                .putExtra("jj_type", "2").putExtra("subject_id", "3").putExtra("profession_id", "21").putExtra("type", "1");
        TiKuDailyPractice screen = Robolectric.buildActivity(TiKuDailyPractice.class, start).setup().get();
        AppRun.settle(screen);
        // The newest request asks with subject_id 3, the subject id saved above.
        assertEquals("3", backend.requests().get(backend.requests().size() - 1).params.get("subject_id"));
        assertEquals("2026-12", ((TextView) screen.findViewById(R.id.daypractice_month)).getText().toString());

        XListView months = screen.findViewById(R.id.daypractice_monthlist);
        // Row 1 of the month list carries its own ListView of papers, date_list, whose rows are
        // built directly through its adapter.
        ListView papers = months.getAdapter().getView(1, null, months).findViewById(R.id.date_list);
        View open = papers.getAdapter().getView(0, null, papers);
        assertEquals("12月14日每日一练", ((TextView) open.findViewById(R.id.daily_time)).getText().toString());
        open.findViewById(R.id.dailypractice_entry).performClick();
        // The open paper starts TiKuNewDailyPractice with id 31 as a long, type 29 as an int and
        // jj_type 2 from the start intent.
        Intent practice = shadowOf(screen).getNextStartedActivity();
        assertEquals(TiKuNewDailyPractice.class.getName(), practice.getComponent().getClassName());
        assertEquals(31L, practice.getLongExtra("id", 0));
        assertEquals(29, practice.getIntExtra("type", 0));
        assertEquals("2", practice.getStringExtra("jj_type"));

        // The second paper is already done. It shows 正确率80%, and its entry opens TikuFinishA with
        // id 700 as a string.
        View done = papers.getAdapter().getView(1, null, papers);
        assertEquals("正确率80%", ((TextView) done.findViewById(R.id.ti_correct)).getText().toString());
        done.findViewById(R.id.dailypractice_entry).performClick();
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(TikuFinishA.class.getName(), report.getComponent().getClassName());
        assertEquals("700", report.getStringExtra("id"));
    }

    /** Picking another subject in the picker reloads the month's papers in place of the old ones. */
    @Test
    public void aPickedSubjectReplacesTheList() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/tiku"));
        Context app = RuntimeEnvironment.getApplication();
        SPManager.setProfessionId(app, "21");
        SPManager.setKemuId(app, 3);
        Intent start = new Intent(app, TiKuDailyPractice.class).putExtra("type", "2");
        TiKuDailyPractice screen = Robolectric.buildActivity(TiKuDailyPractice.class, start).setup().get();
        AppRun.settle(screen);
        XListView months = screen.findViewById(R.id.daypractice_monthlist);
        // The month count is taken before the subject switch so it can be compared afterwards.
        int shown = months.getAdapter().getCount();

        screen.findViewById(R.id.tv_SelectSubject).performClick();
        AppRun.settle(screen);
        ((XListView) ShadowDialog.getLatestDialog().findViewById(R.id.xlist)).performItemClick(null, 2, 0);
        AppRun.settle(screen);
        assertEquals("4", backend.requests().get(backend.requests().size() - 1).params.get("subject_id"));
        assertEquals(shown, months.getAdapter().getCount());
    }
}
