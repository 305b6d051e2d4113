/*
 * Runs a search and opens the screen it starts, once with backend data that has matches and once
 * with data that has none. The helper search submits the words through the keyboard's search
 * action, takes the started intent from AppRun.settle, and builds the results screen from that
 * intent.
 */
package com.selvobex.jinyingjie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import standin.AppRun;
import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /** A search opens the results screen with the found courses and news; one that finds nothing shows the recommended ones. */
    @Test
    public void aSearchOpensItsResultsOrTheRecommendedOnes() throws Exception {
        // The backend is started before the screen is built, so the search request goes to this
        // folder.
        Backend.start(new File("src/test/resources/courses/search"));
        SearchResultsActivity results = search("护理");
        assertTrue(AppRun.texts(results).toString(), AppRun.texts(results).containsAll(Arrays.asList("基础护理学精讲", "王老师", "护考报名时间公布")));

        // Restarting on search_none changes the answers for the second search, which gets a
        // freshly built search screen.
        Backend.start(new File("src/test/resources/courses/search_none"));
        results = search("外科");
        // When nothing is found, the isnull marker is visible and the recommended course is still
        // listed.
        assertEquals(View.VISIBLE, results.findViewById(R.id.isnull).getVisibility());
        assertTrue(AppRun.texts(results).toString(), AppRun.texts(results).contains("内科学精讲"));
    }

    private static SearchResultsActivity search(String words) throws Exception {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText field = screen.findViewById(R.id.et_search);
        field.setText(words);
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key, with no button
        // click.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = AppRun.settle(screen);
        assertEquals(SearchResultsActivity.class.getName(), next.getComponent().getClassName());
        SearchResultsActivity results = Robolectric.buildActivity(SearchResultsActivity.class, next).setup().get();
        // Settled again so that the results screen's own loading finishes before its texts are
        // read.
        AppRun.settle(results);
        return results;
    }
}
