/*
 * Covers the news screens under Robolectric. NewsListActivity is checked for paging of its list
 * after a failed load-more, and NewsActivity for liking a comment signed out and signed in.
 * Backends are started from the news resources folder, or from an empty temporary folder to make
 * load-more fail. The list footer and the comment rows are read through the adapter or the
 * ListView's children.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvobex.application.SPManager;
import com.selvobex.login.OneclickLogin;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.selvobex.jinyingjie.ScreenSteps.until;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    /**
     * A fresh empty folder for each test; backends started from it are what make load-more fail.
     */
    @Rule
    public TemporaryFolder down = new TemporaryFolder();

    /** In the news list, a load-more that fails asks for the same page again on the next load-more. */
    @Test
    public void aFailedLoadMoreOfTheNewsListAsksForTheSamePageAgain() throws Exception {
        Backend.start(new File("src/test/resources/screens/news"));
        NewsListActivity screen = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        ListView news = screen.findViewById(R.id.xlist_infolist);
        // Three items are expected: the last one is the load-more footer, the one clicked in the
        // loop.
        until(() -> news.getAdapter().getCount() == 3);
        String[] pages = new String[2];
        for (int i = 0; i < 2; i++) {
            // A new Backend each round means that round's load-more is always request 0.
            Backend backend = Backend.start(down.getRoot());
            news.getAdapter().getView(news.getAdapter().getCount() - 1, null, news).performClick();
            // The round ends only after its single request is recorded and the footer reads 查看更多
            // again.
            until(() -> backend.requests().size() == 1 && "查看更多".equals(((TextView) news.getAdapter().getView(news.getAdapter().getCount() - 1, null, news)).getText().toString()));
            pages[i] = backend.requests().get(0).params.get("page");
        }
        // Both rounds asked for page "2", so a failed load-more does not move the page on.
        assertEquals(Arrays.asList("2", "2"), Arrays.asList(pages));
    }

    /**
     * A comment's like (3 likes) taken by a user who is not signed in opens the login and leaves
     * the row as it was; signed in, the like is sent and the row keeps 4 when it is bound again.
     */
    @Test
    public void aCommentIsLikedOnlyBySignedInUserAndKeepsItsRaisedCount() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/screens/news"));
        NewsActivity screen = Robolectric.buildActivity(NewsActivity.class, new Intent().putExtra("id", "n51")).setup().get();
        ListView comments = screen.findViewById(R.id.list_newsinfo);
        // One child row means the single comment is laid out and its like view can be read.
        until(() -> comments.getChildCount() == 1);
        TextView like = comments.getChildAt(0).findViewById(R.id.tv_item_newsinfo_zan);
        assertEquals("3", like.getText().toString());

        // Without a user id, the tap starts OneclickLogin, the count stays "3", and no doLike
        // request is recorded.
        like.performClick();
        assertEquals(OneclickLogin.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("3", like.getText().toString());
        assertTrue(backend.requests().stream().noneMatch(r -> r.path.equals("/Coach/doLike")));

        // Setting the user id signs the user in for the next tap; the 600 ms pause on
        // Robolectric's clock comes before that tap.
        SPManager.setUserId(screen, "u1001");
        SystemClock.sleep(600);
        like.performClick();
        until(() -> backend.requests().stream().anyMatch(r -> r.path.equals("/Coach/doLike")));
        Backend.Request sent = backend.requests().stream().filter(r -> r.path.equals("/Coach/doLike")).findFirst().get();
        // qid and uid come from the comment and the stored user.
        assertEquals("8801", sent.params.get("qid"));
        assertEquals("u1001", sent.params.get("uid"));
        // the list is bound again, as when more comments come in
        ((BaseAdapter) comments.getAdapter()).notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Layout must have finished after the 100 ms idle, so child 0 is the rebound row.
        assertFalse(comments.isLayoutRequested());
        assertEquals("4", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_item_newsinfo_zan)).getText().toString());
    }
}
