/*
 * Opens the wrong-question and favourites review screen with the extras a question-centre row
 * sends, then reads both tabs' expandable lists from their fragments. Group and child views are
 * built through each list's adapter, so no layout pass is needed to read their texts. A second
 * test opens the favourite question screen on section 32 and reads the option rows of its question
 * page.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selvobex.fragment.DoCuoTiFragment;
import com.selvobex.fragment.DoShouCangFragment;
import com.selvobex.fragment.ZTShouCangFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.AppRun;
import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoExercisesActivityTest {

    /** The wrong-question and favourite review list chapters as groups, their sections as children, each opening its questions. */
    @Test
    public void listsChaptersAndOpensASection() throws Exception {
        Backend.start(new File("src/test/resources/tiku"));
        // as the question centre (QuestionCoreListA) opens a row
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DoExercisesActivity.class)
                .putExtra("subjectId", "5").putExtra("type", 1).putExtra("collect_type", "1");
        // The extras choose subject 5, type 1 and collect type "1". Type 1 also comes back on the
        // started question screen.
        DoExercisesActivity screen = Robolectric.buildActivity(DoExercisesActivity.class, start).setup().get();
        AppRun.settle(screen);
        ExpandableListView wrong = list(screen, DoCuoTiFragment.class);
        View group = wrong.getExpandableListAdapter().getGroupView(0, false, null, wrong);
        assertEquals("第一章 心血管", ((TextView) group.findViewById(R.id.tv_group)).getText().toString());
        // "3/10" is the group's count field as filled from the recorded chapter reply.
        assertEquals("3/10", ((TextView) group.findViewById(R.id.tv_number)).getText().toString());
        // Child 1 of group 0 is that chapter's second section.
        View child = wrong.getExpandableListAdapter().getChildView(0, 1, true, null, wrong);
        assertEquals("第二节 血管", ((TextView) child.findViewById(R.id.tv_child)).getText().toString());
        ExpandableListView favourites = list(screen, DoShouCangFragment.class);
        group = favourites.getExpandableListAdapter().getGroupView(0, true, null, favourites);
        assertEquals("第二章 呼吸", ((TextView) group.findViewById(R.id.tv_group)).getText().toString());

        // The group must be expanded for its children to have flat positions. Group 0 is then at
        // 0, child 0 at 1 and child 1 at 2, so position 2 opens the second section, which has id
        // 32.
        wrong.expandGroup(0);
        // A null view is passed because the list's own click handling uses only the position.
        wrong.performItemClick(null, 2, 0);
        Intent questions = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZTCuotiActivity.class.getName(), questions.getComponent().getClassName());
        assertEquals("32", questions.getStringExtra("section_id"));
        assertEquals(1, questions.getIntExtra("type", 0));
    }

    /** A favourite never answered opens from the favourites list with its options: the right ones marked, none as chosen. */
    @Test
    public void anUnansweredFavouriteShowsItsOptions() throws Exception {
        Backend.start(new File("src/test/resources/tiku"));
        // as the favourites list (DoShouCangFragment) opens a section
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ZTShoucangActivity.class)
                .putExtra("subjectId", "5").putExtra("type", 2).putExtra("section_id", "32").putExtra("collect_type", "1");
        ZTShoucangActivity screen = Robolectric.buildActivity(ZTShoucangActivity.class, start).setup().get();
        AppRun.settle(screen);
        View page = null;
        // Keeps the last matching fragment. If there is none, page stays null and the next line
        // throws.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ZTShouCangFragment) {
                page = fragment.getView();
            }
        }
        // The reply's right answers are A and B.
        assertEquals("正确答案是 AB", ((TextView) page.findViewById(R.id.tv_analys_answer)).getText().toString());
        ListView options = page.findViewById(R.id.list_option);
        StringBuilder letters = new StringBuilder();
        // Collects each option row's letter in brackets, so an empty letter still shows as "[]".
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            letters.append('[').append(((TextView) options.getAdapter().getView(i, null, options).findViewById(R.id.tv_item_doti_abc)).getText()).append(']');
        }
        // The two right options, A and B, show no letter and only C does. This is how the screen
        // marks right options on a question never answered.
        assertEquals("[][][C]", letters.toString());
    }

    /**
     * Returns the list inside the first fragment of the given class, or null when no such fragment
     * is attached.
     */
    private static ExpandableListView list(DoExercisesActivity screen, Class<? extends Fragment> tab) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.professionDoctor_recyclerview);
            }
        }
        return null;
    }
}
