/*
 * Launches the app by touch on a 360 x 740 dp screen with native graphics, so layout gives real
 * sizes. It follows the launch with AppRun.follow to New_MainActivityA, then taps each bottom tab
 * and settles. For each page it compares the visible fragment's simple class name and runs a
 * recursive check over the decor view. check records each visible clickable view that has zero
 * size, lies off the screen outside any scrolling container, or is not reached by a touch at its
 * middle. reached mimics how a ViewGroup hands on a touch, trying the children from last to first.
 */
package com.selvobex.jinyingjie;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selvobex.home.New_MainActivityA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.AppRun;
import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The walk from the start on a phone of 360 x 740 dp, by touch, as a user takes it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartWalkTest {
    /**
     * Holds prefs.json and the backend data for the walk.
     */
    private static final File DATA = new File("src/test/resources/start");

    /**
     * The splash leads a signed-in user to the main screen; a touch on each tab of the bottom bar
     * shows its page, and every control of each page has room, lies on the screen (or in its list)
     * and is what a touch at its middle reaches.
     */
    @Test
    public void eachTabOpensByTouchWithItsControlsInReach() throws Exception {
        Backend.start(DATA);
        AppRun.loadPrefs(new File(DATA, "prefs.json"));
        Activity main = AppRun.follow(AppRun.launchIntent(null, null), 4, a -> { });
        assertEquals(New_MainActivityA.class, main.getClass());
        assertControlsInReach(main, "home");

        // tabs and pages pair by index. The walk starts at main_two because home is already shown,
        // and it ends on main_one, so the home page is checked again after the other tabs.
        int[] tabs = {R.id.main_two, R.id.main_lt, R.id.main_three, R.id.main_four, R.id.main_one};
        String[] pages = {"NewTikuFragment", "BeginClassF", "CommunityFragment", "MyFragment", "HomeFragment"};
        for (int i = 0; i < tabs.length; i++) {
            ScreenSteps.tap(main.findViewById(tabs[i]));
            AppRun.settle(main);
            assertEquals(pages[i], shownPage((FragmentActivity) main));
            assertControlsInReach(main, pages[i]);
        }
    }

    /**
     * Returns the first visible fragment in the manager's list, or null when none is visible,
     * which then fails the assertEquals.
     */
    private static String shownPage(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment.getClass().getSimpleName();
            }
        }
        return null;
    }

    private static void assertControlsInReach(Activity activity, String page) {
        View root = activity.getWindow().getDecorView();
        List<String> faults = new ArrayList<>();
        check(root, root, faults);
        assertTrue(page + ": " + faults, faults.isEmpty());
    }

    private static void check(View root, View view, List<String> faults) {
        // The return comes before the recursion, so an invisible or gone view hides its whole
        // subtree from the check.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // AdapterViews are clickable themselves and are skipped, but their children are still
        // walked below.
        if (view.isClickable() && !(view instanceof AdapterView)) {
            String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
            Rect shown = new Rect();
            // intersect both clips the rect to the root's bounds and returns false when they don't
            // overlap, so onScreen needs some part inside the root.
            boolean onScreen = view.getGlobalVisibleRect(shown) && shown.intersect(0, 0, root.getWidth(), root.getHeight());
            // The order matters: a zero size is reported first. An off-screen view in a list or
            // scroller passes untouched. Only an on-screen view gets the touch test, aimed at the
            // centre of its shown part.
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name + " is 0 px");
            } else if (!onScreen && !inList(view)) {
                faults.add(name + " is off the screen");
            } else if (onScreen && !isWithin(reached(root, shown.centerX(), shown.centerY()), view)) {
                faults.add(name + " is not reached by a touch");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                check(root, group.getChildAt(i), faults);
            }
        }
    }

    /** The view that takes a touch at x, y: the top child under it that is clickable, as a ViewGroup hands a touch on. */
    private static View reached(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The bounds are half-open in window coordinates. A view at y 100 with height 50 takes y
        // 149, but not y 150.
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first because later children draw over earlier ones.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = reached(group.getChildAt(i), x, y);
                if (child != null) {
                    return child;
                }
            }
        }
        // A view with no clickable child under the point answers for itself only when it is
        // clickable. Otherwise it returns null, and the parent tries its next child.
        return view.isClickable() ? view : null;
    }

    /**
     * Passes when the reached view is the view or lies inside it. It fails when nothing was
     * reached, since holds never matches null as outer.
     */
    private static boolean isWithin(View reached, View view) {
        // a touch in a list or pager may go to the list that holds the view
        return holds(view, reached) || reached != null && inList(view) && holds(reached, view);
    }

    private static boolean holds(View outer, View inner) {
        // Climbs from inner through its parents, and stops when a parent is not a View, as at the
        // window's root.
        for (View v = inner; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == outer) {
                return true;
            }
        }
        return false;
    }

    private static boolean inList(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            // The simple-name match also covers scrolling containers that are not ScrollView
            // subclasses, such as NestedScrollView.
            if (p instanceof AdapterView || p instanceof RecyclerView || p instanceof ViewPager || p instanceof ScrollView
                    || p instanceof HorizontalScrollView || p.getClass().getSimpleName().contains("ScrollView")) {
                return true;
            }
        }
        return false;
    }
}
