/*
 * Opens the download picker for video 301 and checks the list built from the download answer. It
 * then checks that taps on a row toggle that row's mark. Marks are read from freshly built rows,
 * so they reflect the adapter's state and not old views.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.Backend;

import static com.selvobex.jinyingjie.ScreenSteps.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownLoadSelectActivityTest {

    /**
     * Builds the row at position from the adapter and returns the resource id its select_img
     * background was created from. The expected values are downloading_select_y when the row is
     * marked and downloading_select_n when it is not.
     */
    private static int mark(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return shadowOf(row.findViewById(R.id.select_img).getBackground()).getCreatedFromResId();
    }

    /** The course's videos are listed for download, and a tap marks one and a second tap unmarks it. */
    @Test
    public void listsTheVideosAndMarksTheTappedOne() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/screens/downselect"));
        DownLoadSelectActivity screen = Robolectric.buildActivity(DownLoadSelectActivity.class, new Intent()
                .putExtra("ccVideoId", "301").putExtra("type", "video").putExtra("title", "护理学基础")).setup().get();
        ListView list = screen.findViewById(R.id.down_select_list);
        // The list is read only once its adapter has been set.
        until(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("第2节 护理程序", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.select_tv)).getText().toString());
        // The first request is the download lookup and carries the ccVideoId extra.
        assertEquals("/network/downloadNetWorkToCcVideo", backend.requests().get(0).path);
        assertEquals("301", backend.requests().get(0).params.get("ccVideoId"));

        // A tap on row 1 marks it and leaves row 0 unmarked. A second tap on the same row clears
        // the mark again.
        shadowOf(list).performItemClick(1);
        assertEquals(R.drawable.downloading_select_y, mark(list, 1));
        assertEquals(R.drawable.downloading_select_n, mark(list, 0));
        shadowOf(list).performItemClick(1);
        assertEquals(R.drawable.downloading_select_n, mark(list, 1));
    }
}
