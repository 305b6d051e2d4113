/*
 * Follows the question bank's favourites across two screens. MyFavoriteA lists a subject's
 * favourites, and TikuAnalysisTwoA shows one section's questions, where tapping collect removes a
 * question. The subject id 3 is stored first because the list request sends it as subject_id.
 * After the removal the backend restarts on tiku-after, and a pause and resume makes the list show
 * one question fewer.
 */
package com.selvobex.new_tiku;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.selvobex.application.SPManager;
import com.selvobex.jinyingjie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import standin.AppRun;
import standin.Backend;

import static com.selvobex.tiku.TikuTestSteps.last;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFavoriteTest {

    /** The favourites list its subjects; a question is taken out, and the list shows the new count on return. */
    @Test
    public void listsTheFavouritesAndRemovesOne() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/tiku"));
        Context app = RuntimeEnvironment.getApplication();
        // Stored before the screen is built, because the list request reads it.
        SPManager.setKemuId(app, 3);
        // as the old bank page (JinyingjieOlderActivity) opens it
        ActivityController<MyFavoriteA> favourites = Robolectric.buildActivity(MyFavoriteA.class,
                new Intent(app, MyFavoriteA.class).putExtra("format", 1)).setup();
        AppRun.settle(favourites.get());
        // last returns the most recent recorded request to that path.
        assertEquals("3", last(backend, "/NewTiku/getMyCollection").params.get("subject_id"));
        ListView list = favourites.get().findViewById(R.id.favorite_lv);
        assertEquals("2道题", count(list));
        // Row 0 opens the section list with type 1. The test then builds the next screen from its
        // own intent rather than following the started one.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(favourites.get()).getNextStartedActivity();
        assertEquals(ThreeListA.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("type"));

        // as the section list (ThreeListA) opens a section's questions
        Intent open = new Intent(app, TikuAnalysisTwoA.class).putExtra("id", "51").putExtra("type", "1").putExtra("format", 1);
        TikuAnalysisTwoA questions = Robolectric.buildActivity(TikuAnalysisTwoA.class, open).setup().get();
        AppRun.settle(questions);
        assertEquals("51", last(backend, "/NewTiku/getCollectionQuestions").params.get("id"));
        // Tapping collect on a question that is already a favourite removes it: res 2 is sent and
        // the question's is_collect becomes 2.
        questions.findViewById(R.id.tv_tikuti_collect).performClick();
        AppRun.settle(questions);
        Backend.Request removed = last(backend, "/MobileNewTikuApi/questionCollect");
        assertEquals("101", removed.params.get("question_id"));
        assertEquals("2", removed.params.get("res"));
        // tis is the screen's question list; index 0 is question 101, the one just removed.
        assertEquals("2", questions.tis.get(0).getIs_collect());

        // The new folder holds the answers after the removal; the same favourites controller is
        // reused.
        Backend.start(new File("src/test/resources/tiku-after"));
        // pause then resume runs onResume, and after settling the count drops from 2 to 1.
        favourites.pause().resume();
        AppRun.settle(favourites.get());
        assertEquals("1道题", count(list));
    }

    private static String count(ListView list) {
        // Builds row 0 through the adapter with no recycled view, so it reads the current data
        // even if the row is not laid out.
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.new_sum)).getText().toString();
    }
}
