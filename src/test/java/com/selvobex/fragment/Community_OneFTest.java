/*
 * Tests Community_OneF, a question list fragment hosted in a bare AppCompatActivity, against a
 * Backend started with the "questions" data. Each test waits for a first page of three rows. Two
 * of them call onLoadMore to reach five rows, then pick a classification from the dialog that
 * classify_tv opens. They check the getCommunitylist requests the backend recorded, and that a tap
 * or a scroll during the reload that follows leaves the list consistent. The last test checks that
 * a footer set on the adapter lays out after the rows.
 */
package com.selvobex.fragment;

import android.app.Dialog;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.selvobex.adapter.QusetionRecyclerViewA;
import com.selvobex.jinyingjie.R;
import com.selvobex.login.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Community_OneFTest {

    /**
     * Keeps only the list requests, in the order they were recorded: index 0 is the first page, 1
     * the load-more and 2 the reload for the chosen classification.
     */
    private static List<Backend.Request> lists(Backend backend) {
        List<Backend.Request> sent = new ArrayList<>();
        for (Backend.Request r : backend.requests()) {
            if (r.path.endsWith("getCommunitylist")) {
                sent.add(r);
            }
        }
        return sent;
    }

    @Test
    public void aClassificationChosenAfterMorePagesListsItsFirstPageAndItsNextPageAndATapWhileItLoadsOpensNothing() throws Exception {
        Backend backend = StandIn.start("questions");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Community_OneF questions = new Community_OneF();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, questions).commitNow();
        XRecyclerView list = questions.getView().findViewById(R.id.mRecyclerView);
        // The first page brings three rows; onLoadMore then appends two more, for five.
        StandIn.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        questions.onLoadMore();
        StandIn.until(() -> list.getAdapter().getItemCount() == 5);

        questions.getView().findViewById(R.id.classify_tv).performClick();
        Dialog classes = ShadowDialog.getLatestDialog();
        ExpandableListView groups = classes.findViewById(R.id.exlist);
        // Once group 0 is expanded, flat position 1 is its first child, which the click below
        // chooses.
        groups.expandGroup(0);
        StandIn.until(() -> groups.getChildCount() == 2);
        groups.performItemClick(groups.getChildAt(1), 1, groups.getItemIdAtPosition(1));
        // This tap lands right after the choice, while the new list is loading, and it must start
        // no activity.
        list.getChildAt(1).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());

        // The third list request is the chosen classification's first page: classify_id 9 at page
        // 0, so the page count restarted even though a load-more had already run.
        StandIn.until(() -> lists(backend).size() == 3);
        assertEquals("9", lists(backend).get(2).params.get("classify_id"));
        assertEquals("0", lists(backend).get(2).params.get("page"));

        // The next load-more continues from that page: page 1, still with classify_id 9.
        questions.onLoadMore();
        StandIn.until(() -> lists(backend).size() == 4);
        assertEquals("9", lists(backend).get(3).params.get("classify_id"));
        assertEquals("1", lists(backend).get(3).params.get("page"));
    }

    @Test
    public void aScrollWhileAChosenClassificationLoadsKeepsTheListWhole() throws Exception {
        StandIn.start("questions");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Community_OneF questions = new Community_OneF();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, questions).commitNow();
        XRecyclerView list = questions.getView().findViewById(R.id.mRecyclerView);
        StandIn.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        questions.onLoadMore();
        StandIn.until(() -> list.getAdapter().getItemCount() == 5);

        questions.getView().findViewById(R.id.classify_tv).performClick();
        ExpandableListView groups = ShadowDialog.getLatestDialog().findViewById(R.id.exlist);
        groups.expandGroup(0);
        StandIn.until(() -> groups.getChildCount() == 2);
        groups.performItemClick(groups.getChildAt(1), 1, groups.getItemIdAtPosition(1));
        // The list scrolls 2000 px while the classified reload is pending; afterwards it must hold
        // three items and three laid-out children, not a mix of old and new rows.
        list.scrollBy(0, 2000);
        StandIn.until(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
    }

    @Test
    public void aFooterSetOnTheShownListShowsAfterItsRows() throws Exception {
        StandIn.start("questions");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Community_OneF questions = new Community_OneF();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, questions).commitNow();
        XRecyclerView list = questions.getView().findViewById(R.id.mRecyclerView);
        // Three children are the first page's rows.
        StandIn.until(() -> list.getAdapter() != null && list.getChildCount() == 3);
        TextView footer = new TextView(host);
        footer.setText("没有更多了");
        ((QusetionRecyclerViewA) list.getAdapter()).setFooterView(footer);
        // The footer adds a fourth child, at index 3, after the rows.
        StandIn.until(() -> list.getChildCount() == 4);
        assertEquals(footer, list.getChildAt(3));
    }
}
