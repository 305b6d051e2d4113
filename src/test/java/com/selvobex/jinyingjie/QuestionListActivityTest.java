package com.selvobex.jinyingjie;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static com.selvobex.jinyingjie.ScreenSteps.until;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionListActivityTest {

    /** The row of a post whose author has no picture, its head picture (or, with none, its background). */
    private static int head(View row) {
        ImageView head = row.findViewById(R.id.civ_item_community_head);
        Drawable shown = head.getDrawable() != null ? head.getDrawable() : head.getBackground();
        return shown == null ? 0 : shadowOf(shown).getCreatedFromResId();
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_item_community_name)).getText().toString();
    }

    /** Only the first post's author has a picture: a row that showed it and is scrolled onto a later post shows the default head. */
    @Test
    public void aRowReusedForAPostWithoutAPictureShowsTheDefaultHead() throws Exception {
        Backend.start(new File("src/test/resources/screens/questions"));
        QuestionListActivity screen = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        View[] first = new View[1];
        until(() -> {
            list[0] = screen.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.mRecyclerView);
            for (int i = 0; list[0] != null && i < list[0].getChildCount(); i++) {
                if (list[0].getChildAt(i).findViewById(R.id.tv_item_community_name) != null && "王老师".equals(name(list[0].getChildAt(i)))) {
                    first[0] = list[0].getChildAt(i);
                }
            }
            return first[0] != null;
        });

        // a finger's scroll down the list, a bit at a time, until that row is taken for a later post
        until(() -> {
            list[0].scrollBy(0, 60);
            return first[0].getParent() == list[0] && !"王老师".equals(name(first[0]));
        });
        assertNotEquals("", name(first[0]));
        assertEquals(name(first[0]), R.drawable.defualthead, head(first[0]));
    }
}
