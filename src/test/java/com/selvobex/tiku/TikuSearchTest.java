/*
 * Checks the question search screen. While the field is empty the search button sends nothing.
 * With a word in it, the button sends one search for page 0 and the found questions are shown in a
 * list.
 */
package com.selvobex.tiku;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selvobex.jinyingjie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TikuSearchTest {

    @Test
    public void searchesOnlyWithAWordAndListsTheQuestionsFound() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/tiku"));
        TikuSearchA screen = Robolectric.buildActivity(TikuSearchA.class).setup().get();
        ListView list = screen.findViewById(R.id.list_tk_search);

        screen.findViewById(R.id.tv_tiku_search_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No request at all was recorded, so an empty field stops the search before anything is
        // sent.
        assertTrue(backend.requests().isEmpty());

        ((EditText) screen.findViewById(R.id.et_tikusearch)).setText("资产");
        screen.findViewById(R.id.tv_tiku_search_sure).performClick();
        long end = System.currentTimeMillis() + 10000;
        // The list becomes visible only once results arrive, so its visibility is polled for up to
        // 10 s while the looper is idled.
        while (list.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Backend.Request sent = backend.requests().get(0);
        assertEquals("/MobileNewTikuApi/questionSearch", sent.path);
        assertEquals("资产", sent.params.get("questionName"));
        assertEquals("0", sent.params.get("page"));
        assertEquals(View.VISIBLE, list.getVisibility());
        // The list's adapter counts header rows first, so position getHeaderViewsCount() is the
        // first question found.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertTrue(((TextView) row.findViewById(R.id.tv_tiku_mycollict_title)).getText().toString().contains("什么是资产"));
    }
}
