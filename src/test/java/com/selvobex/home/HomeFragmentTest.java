package com.selvobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.jinyingjie.GoodsDetailsActivity;
import com.selvobex.jinyingjie.HighEndActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.ScreenSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.AppRun;
import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /** The home tab lists the chosen sections that the stand-in sends; a book of one opens its goods page. */
    @Test
    public void listsTheChosenSectionsAndABookOpensItsGoodsPage() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/lists"));
        FragmentActivity host = homeTab();
        RecyclerView sections = laidOutSections(host);
        assertEquals("0", backend.requests().stream().filter(r -> r.path.equals("/AppNewIndex/liveFreeBookV3")).findFirst().get().params.get("isLogIn"));
        assertTrue(AppRun.texts(host).toString(), AppRun.texts(host).containsAll(java.util.Arrays.asList("精品图书", "内科学考点精编", "更多图书")));

        ListView books = sections.getChildAt(0).findViewById(R.id.chiceness_item_nnolv);
        books.performItemClick(books.getAdapter().getView(0, null, books), 0, 0);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("id"));
    }

    /** A flash-sale book card of the home tab opens its goods page. */
    @Test
    public void aFlashSaleBookCardOpensItsGoodsPage() throws Exception {
        Backend.start(new File("src/test/resources/lists_flash"));
        FragmentActivity host = homeTab();
        RecyclerView sections = laidOutSections(host);
        RecyclerView cards = sections.getChildAt(0).findViewById(com.baijiayun.live.ui.R.id.recyclerView);
        assertTrue(AppRun.texts(host).toString(), AppRun.texts(host).contains("外科学考点秒杀"));
        cards.getChildAt(0).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("302", next.getStringExtra("id"));
    }

    /** A course of the live section that is no jinyingLive opens nothing (an intent that names no screen cannot start). */
    @Test
    public void aLiveSectionCourseThatIsNoJinyingLiveOpensNothing() throws Exception {
        Backend.start(new File("src/test/resources/lists_live"));
        FragmentActivity host = homeTab();
        RecyclerView sections = laidOutSections(host);
        assertTrue(AppRun.texts(host).toString(), AppRun.texts(host).contains("护理直播公开课"));

        ListView courses = sections.getChildAt(0).findViewById(R.id.chiceness_item_nnolv);
        courses.performItemClick(courses.getAdapter().getView(0, null, courses), 0, 0);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** On a phone-sized screen the home tab's sections stand in its scroll view: each list shows all its rows and the page scrolls. */
    @Test
    public void theSectionsShowInTheScrollView() throws Exception {
        View page = openHome().findViewById(android.R.id.content);
        for (int list : new int[]{R.id.home_list_rv, R.id.RV_Testsitepractice, R.id.RV_Informationarticles, R.id.RV_Studentpraise}) {
            RecyclerView rows = page.findViewById(list);
            assertEquals(2, rows.getAdapter().getItemCount());
            assertEquals(2, rows.getChildCount());
        }
        assertTrue(((ScrollView) page.findViewById(R.id.home_scrollview)).canScrollVertically(1));
    }

    /** A tap on a home icon's name opens that icon's screen. */
    @Test
    public void aTapOnAnIconOpensItsScreen() throws Exception {
        FragmentActivity host = openHome();
        TextView name = ((GridView) host.findViewById(R.id.Icon_Recyclerview)).getChildAt(1).findViewById(R.id.tv_Name);
        assertEquals("精品课程", name.getText().toString());
        ScreenSteps.tap(name);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(HighEndActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    private static FragmentActivity openHome() throws Exception {
        Backend.start(new File("src/test/resources/courses/home"));
        return homeTab();
    }

    /** The home tab in a bare host, once its requests are answered. */
    private static FragmentActivity homeTab() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        AppRun.settle(host);
        return host;
    }

    /** The sections' list laid out on a 1080 x 1920 screen. */
    private static RecyclerView laidOutSections(FragmentActivity host) {
        RecyclerView sections = host.findViewById(R.id.home_list_rv);
        sections.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        sections.layout(0, 0, 1080, 1920);
        return sections;
    }
}
