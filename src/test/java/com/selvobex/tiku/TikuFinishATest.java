/*
 * Opens the practice report and the wrong-question analysis screens on intents whose extras name
 * practice record 900. The backend is started on the test resources' tiku folder, and views are
 * read only after the screen has settled. The star rows are checked through lit, which counts the
 * lit images in one row. The analysis check only clicks that screen's buttons and then looks at
 * whether the screen is still open.
 */
package com.selvobex.tiku;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvobex.jinyingjie.ErrorAnalysisPageA;
import com.selvobex.jinyingjie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.AppRun;
import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TikuFinishATest {

    /** The practice report shows a knowledge point's score line and, in its two star rows, the last and this score as stars. */
    @Test
    public void showsAPointsStars() throws Exception {
        Backend.start(new File("src/test/resources/tiku"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TikuFinishA.class).putExtra("id", "900")
                .putExtra("type", 2).putExtra("new_subject_id", "5").putExtra("tiku_type", "1");
        TikuFinishA screen = Robolectric.buildActivity(TikuFinishA.class, start).setup().get();
        AppRun.settle(screen);
        ListView points = screen.findViewById(R.id.list_tikufinish_kaodian);
        // Builds the first knowledge point's row straight from the list's adapter, so the test can
        // read it without the list laying it out.
        View row = points.getAdapter().getView(0, null, points);
        assertEquals("共2题，答对1题，正确率50%", ((TextView) row.findViewById(R.id.tv_itemtiku_kaodian1)).getText().toString());
        // startview2 must show four lit stars and startview3 three, standing for the point's last
        // score and its current score.
        assertEquals(4, lit(row.findViewById(R.id.startview2)));
        assertEquals(3, lit(row.findViewById(R.id.startview3)));
    }

    /** The report's wrong-question analysis whose questions fail to load stays open, and its share, favourite and correction taps do nothing. */
    @Test
    public void anAnalysisWithoutQuestionsIgnoresItsButtons() throws Exception {
        Backend.start(new File("src/test/resources/tiku"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ErrorAnalysisPageA.class).putExtra("subjectId", "5")
                .putExtra("practice_record_id", 900).putExtra("type", 2).putExtra("tiku_type", "1");
        ErrorAnalysisPageA screen = Robolectric.buildActivity(ErrorAnalysisPageA.class, start).setup().get();
        AppRun.settle(screen);
        for (int id : new int[]{R.id.ti_share, R.id.ti_Collection, R.id.ti_ErrorCcorrection}) {
            screen.findViewById(id).performClick();
        }
        // isFinishing stays false only if none of the three clicks closed the activity. A click
        // that threw would already have failed the test before this check.
        assertFalse(screen.isFinishing());
    }

    private static int lit(View stars) {
        int lit = 0;
        for (int id : new int[]{R.id.iv_start1, R.id.iv_start2, R.id.iv_start3, R.id.iv_start4, R.id.iv_start5}) {
            // A star counts as lit only when its drawable was created from tiku_change, so any
            // other image leaves it uncounted and the result runs from 0 to 5.
            if (shadowOf(((ImageView) stars.findViewById(id)).getDrawable()).getCreatedFromResId() == R.drawable.tiku_change) {
                lit++;
            }
        }
        return lit;
    }
}
