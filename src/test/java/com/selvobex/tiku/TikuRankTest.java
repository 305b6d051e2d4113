/*
 * Opens the ranking screen with no extras, then checks the request it sends and the pager it
 * builds from the answer.
 */
package com.selvobex.tiku;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.selvobex.jinyingjie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TikuRankTest {

    @Test
    public void asksForTheChosenSubjectsRankingAndShowsItsThreeBoards() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/tiku"));
        TikuRankA screen = Robolectric.buildActivity(TikuRankA.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewpager_fragment);
        // The answer arrives while the test thread waits, so the looper is idled in 20 ms steps
        // until the pager gets an adapter or 10 s pass.
        long end = System.currentTimeMillis() + 10000;
        while (pager.getAdapter() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // get(0) holds only while this screen's request is the first one the backend records.
        Backend.Request sent = backend.requests().get(0);
        assertEquals("/NewTikuErrorLineApi/lineNumber", sent.path);
        assertEquals("1", sent.params.get("type"));
        assertEquals(3, pager.getAdapter().getCount());
    }
}
