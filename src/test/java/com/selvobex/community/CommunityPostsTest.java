/*
 * Drives the community screens against a local Backend that StandIn starts with a named set of
 * answers, and checks the text the views end up showing. texts walks a view tree and collects the
 * text of each TextView; the tests use it both to wait for loading and to make their assertions.
 * The recommended fragment is added to a bare host with commitNow and then checked for its post
 * list, banner and tap handling. The topic-list test pauses and resumes its activity and taps at
 * once afterwards.
 */
package com.selvobex.community;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selvobex.jinyingjie.R;
import com.youth.banner.Banner;

import com.selvobex.login.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommunityPostsTest {

    /**
     * Depth-first, with a parent before its children in child order; any TextView subclass counts.
     * Returns the list it was given, so a call can be used inline.
     */
    static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    @Test
    public void recommendedTabListsThePostsAndATapOpensOne() throws Exception {
        Backend backend = StandIn.start("community");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecommendedFragment fragment = new RecommendedFragment();
        // commitNow runs the transaction at once, so getView is non-null in the wait below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // Waits for a known nickname, a sign that the first page of posts is bound.
        StandIn.until(() -> texts(fragment.getView(), new ArrayList<>()).contains("王老师"));
        List<String> shown = texts(fragment.getView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("小林"));
        assertTrue(shown.toString(), shown.contains("阅读  40"));
        assertTrue(shown.toString(), shown.contains("热门 备考经验"));
        // The first request the backend saw is the index call for page 1.
        Backend.Request sent = backend.requests().get(0);
        assertEquals("/CadetCommunity/getCadetCommunityIndex", sent.path);
        assertEquals("1", sent.params.get("page"));

        RecyclerView posts = fragment.getView().findViewById(R.id.recyclerView_recommendedOrdinaryPostList);
        // Adapter position 1 must already be laid out, or findViewHolderForAdapterPosition returns
        // null; the click goes to the item's linearLayout_item, not to the whole row.
        posts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.linearLayout_item).performClick();
        // Robolectric records the started intent on the host instead of launching the activity.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(RecommendedDetailActivity.class.getName(), opened.getComponent().getClassName());
        // In this set of answers the post at position 1 has community id 102.
        assertEquals("102", opened.getStringExtra("community_id"));
    }

    @Test
    public void adsShowInTheBannerRowAboveThePosts() throws Exception {
        StandIn.start("communityads");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecommendedFragment fragment = new RecommendedFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        StandIn.until(() -> texts(fragment.getView(), new ArrayList<>()).contains("小林"));
        Banner banner = fragment.getView().findViewById(R.id.banner_recommended);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // getRealCount is the number of ads given to the banner, two here.
        assertEquals(2, banner.getRealCount());
        // ViewPager2 keeps its pages in a RecyclerView child; the first page must be a
        // RoundedImageView that has been laid out with a non-zero height.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        assertTrue(pages.getChildAt(0) instanceof RoundedImageView);
        assertTrue(pages.getChildAt(0).getHeight() > 0);
    }

    @Test
    public void backOnTheTopicsATapBeforeTheirReloadAnswersStillOpensTheTopic() throws Exception {
        StandIn.start("topics");
        ActivityController<ConversationListActivity> screen = Robolectric.buildActivity(ConversationListActivity.class).setup();
        ListView topics = screen.get().findViewById(R.id.conversation_list);
        StandIn.until(() -> topics.getChildCount() == 2);

        // By the test's name, resuming reloads the topics; the tap follows at once, with no idle
        // in between.
        screen.pause().resume();
        // Position 1 with id 1 is the second topic, whose topic_id extra is expected to be 32.
        topics.performItemClick(topics.getChildAt(1), 1, 1);
        assertEquals("32", shadowOf(screen.get()).getNextStartedActivity().getStringExtra("topic_id"));

        // After the reload the list still holds exactly two topics, not a doubled list, and shows
        // the expected title text.
        StandIn.until(() -> topics.getAdapter().getCount() == 2 && texts(topics, new ArrayList<>()).contains("每日一练"));
    }
}
