/*
 * Opens KanwuA against the kanwu Backend. It checks the three tab labels and how the first erratum
 * row shows where the error is and what the wrong and right text are.
 */
package com.selvobex.jinyingjie;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static com.selvobex.jinyingjie.ScreenSteps.until;

@RunWith(RobolectricTestRunner.class)
public class KanwuATest {

    @Test
    public void tabsNameTheirColumnsAndAnErratumShowsWhereAndWhat() throws Exception {
        Backend.start(new File("src/test/resources/screens/kanwu"));
        KanwuA screen = Robolectric.buildActivity(KanwuA.class).setup().get();
        assertEquals("题库 课程 专业", text(screen.findViewById(R.id.course)) + " " + text(screen.findViewById(R.id.commodity))
                + " " + text(screen.findViewById(R.id.tv_collection_news)));

        ListView list = screen.findViewById(R.id.xlist_kanwu);
        // The adapter count includes header and footer views, so data has arrived only when the
        // count exceeds both together.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // The first data row sits right after the headers.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("勘误位置:第35页", text(row.findViewById(R.id.tv_kanwu_location)));
        assertEquals("剂量 5mg -> 剂量 0.5mg", text(row.findViewById(R.id.tv_kanwu_errorinfo)) + " -> " + text(row.findViewById(R.id.tv_kanwu_trueinfo)));
    }

    /**
     * Every view passed here must be a TextView, or the cast fails.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
