/*
 * Tests RankingAdapter's praise picking on three ranks, with one view holder bound per row and a
 * status callback that appends to a list. Row clicks toggle picks, praisedUser marks users as
 * done, and each change reports a status code: 0 for none, 1 for some, 2 for all not yet praised,
 * and -1 when nobody is left. A last check resets the rank list to show that praised users stay
 * recorded.
 */
package com.baijiayun.liveuibase.toolbox.answerer.ranking;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baijiayun.livecore.models.LPAnswerRankModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomGroupInfoModel;
import com.baijiayun.liveuibase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RankingAdapterTest {

    /**
     * The name is "N" plus the number, and the number is the key that the praise and wait lists
     * use.
     */
    private static LPAnswerRankModel.AnswerRankContent rank(String number, int rank) {
        LPAnswerRankModel.AnswerRankContent content = new LPAnswerRankModel.AnswerRankContent();
        content.userNumber = number;
        content.userName = "N" + number;
        content.rank = rank;
        return content;
    }

    /**
     * Picking users to praise reports none (0), some (1) or all not yet praised (2); praised users
     * leave the pick, and once nobody is left to praise it reports -1. The first three ranks of all
     * groups show medals.
     */
    @Test
    public void praiseSelectionFollowsWhoIsLeftToPraise() {
        Context context = RuntimeEnvironment.getApplication();
        List<Integer> statuses = new ArrayList<>();
        // statuses::add records every status code that the adapter reports, in order.
        RankingAdapter adapter = new RankingAdapter(context, new ArrayList<>(), new LPResRoomGroupInfoModel.GroupItem(0), null, statuses::add);
        adapter.setRankList(List.of(rank("a", 1), rank("b", 2), rank("c", 4)));
        FrameLayout parent = new FrameLayout(context);
        List<RankingAdapter.RankingViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            RankingAdapter.RankingViewHolder row = adapter.createViewHolder(parent, 0);
            adapter.bindViewHolder(row, i);
            rows.add(row);
        }
        // Rank 1 is expected to show a medal background, while rank 4 shows its number as text.
        assertNotNull(rows.get(0).getBinding().tvRankingNumber.getBackground());
        assertEquals("4", ((TextView) rows.get(2).itemView.findViewById(R.id.tv_ranking_number)).getText().toString());

        // Trace: picking a gives 1, b gives 1, c makes all three unpraised picked and gives 2,
        // then c again unpicks it and gives 1.
        rows.get(0).itemView.performClick();
        rows.get(1).itemView.performClick();
        rows.get(2).itemView.performClick();
        rows.get(2).itemView.performClick();
        assertEquals(List.of(1, 1, 2, 1), statuses);
        assertEquals(List.of("a", "b"), adapter.getWaitPraiseList());

        adapter.praisedUser("a");
        // Rebinding after a is praised is expected to hide its pick mark.
        adapter.bindViewHolder(rows.get(0), 0);
        assertEquals(View.INVISIBLE, rows.get(0).getBinding().viewSelect.getVisibility());
        // c is picked again; b and c are now everyone left unpraised, so 2 is expected.
        rows.get(2).itemView.performClick();
        assertEquals(2, (int) statuses.get(statuses.size() - 1));
        adapter.praisedUser("b");
        // After b is praised the test expects 0, then -1 once c is praised and nobody is left.
        assertEquals(0, (int) statuses.get(statuses.size() - 1));
        adapter.praisedUser("c");
        assertEquals(-1, (int) statuses.get(statuses.size() - 1));

        // Setting the same ranks again must not forget the praises: the list stays full and c is
        // not waiting.
        adapter.setRankList(List.of(rank("a", 1), rank("b", 2), rank("c", 4)));
        assertTrue(adapter.isPraisedFull());
        assertFalse(adapter.getWaitPraiseList().contains("c"));
    }
}
