/*
 * Checks posting on the post-detail and comment-detail screens against a local Backend that
 * StandIn starts, counting requests by path suffix. openAsUser5 stores a user id in shared
 * preferences before the activity is built, so the screen starts signed in, and it passes the post
 * or comment id as an extra. Comments are sent through the input's send editor action, and the
 * tests check the request parameters, toasts, the cleared field and the reload that follows. The
 * last two tests tap or send right after the first load request and expect no request to follow.
 */
package com.selvobex.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.selvobex.jinyingjie.R;
import com.selvobex.login.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.Backend;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PostCommentTest {

    /**
     * Matches by suffix, so any prefix before the endpoint name still counts.
     */
    private static long count(Backend backend, String path) {
        return backend.requests().stream().filter(r -> r.path.endsWith(path)).count();
    }

    /** Opens the screen with one string extra, signed in as user 5. */
    private static <T extends Activity> T openAsUser5(Class<T> screen, String extra, String value) {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the value is in place before the activity's onCreate can
        // read it.
        app.getSharedPreferences("userId", Context.MODE_PRIVATE).edit().putString("userId", "5").commit();
        // setup takes the activity through create, start and resume, with the intent carrying the
        // single extra.
        return Robolectric.buildActivity(screen, new Intent(app, screen).putExtra(extra, value)).setup().get();
    }

    @Test
    public void anEmptyCommentIsRefusedAndAWrittenOneIsSentThenTheListReloads() throws Exception {
        Backend backend = StandIn.start("comment");
        RecommendedDetailActivity screen = openAsUser5(RecommendedDetailActivity.class, "community_id", "101");
        StandIn.until(() -> CommunityPostsTest.texts(screen.getWindow().getDecorView(), new ArrayList<>()).contains("加油"));
        assertEquals("小林", ((TextView) screen.findViewById(R.id.textView_recommendedDetailDetailNickName)).getText().toString());

        EditText input = screen.findViewById(R.id.editText_recommendedDetailDetailInput);
        // Whitespace only, which must be refused just like an empty field.
        input.setText("   ");
        // IME_ACTION_SEND goes to the same handler that the keyboard's send key would reach.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入回复内容!", ShadowToast.getTextOfLatestToast());
        // The refusal comes before any request is built.
        assertEquals(0, count(backend, "addCadetCommend"));

        // The leading and trailing spaces are expected to be trimmed from the sent content.
        input.setText("  我也在学  ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);

        // Two detail requests mean the one made at open plus the reload after a successful send;
        // waiting for the second also ensures the add request has gone out.
        StandIn.until(() -> count(backend, "getCadetCommunityDetail") == 2);
        Backend.Request sent = backend.requests().stream().filter(r -> r.path.endsWith("addCadetCommend")).findFirst().get();
        assertEquals("我也在学", sent.params.get("content"));
        assertEquals("101", sent.params.get("community_id"));
        assertEquals("5", sent.params.get("user_id"));
        assertEquals("", input.getText().toString());
    }

    /** A reply to a comment that has none yet is sent and shows under the comment. */
    @Test
    public void aFirstReplyToACommentShowsUnderIt() throws Exception {
        Backend backend = StandIn.start("comment");
        RecommendedDetailActivity screen = openAsUser5(RecommendedDetailActivity.class, "community_id", "101");
        StandIn.until(() -> CommunityPostsTest.texts(screen.getWindow().getDecorView(), new ArrayList<>()).contains("加油"));

        TextView comment = screen.findViewById(R.id.textView_commentContent);
        // Tapping the comment's text makes the next send a reply to that comment rather than a new
        // comment.
        comment.performClick();
        EditText input = screen.findViewById(R.id.editText_recommendedDetailDetailInput);
        input.setText("我也在学");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);

        // The input empties once the reply has been handled, so the wait ends there.
        StandIn.until(() -> input.getText().length() == 0);
        // qid carries the comment's id, 900 in the "comment" answers.
        assertEquals("900", backend.requests().stream().filter(r -> r.path.endsWith("doCommedForUser")).findFirst().get().params.get("qid"));
        // The reply shows as one text that begins with the replier's nickname and ends with the
        // reply itself.
        StandIn.until(() -> CommunityPostsTest.texts(screen.getWindow().getDecorView(), new ArrayList<>()).stream().anyMatch(t -> t.startsWith("小王") && t.endsWith("我也在学")));
    }

    @Test
    public void aTapOnLikeBeforeThePostHasLoadedSendsNothing() throws Exception {
        Backend backend = StandIn.start("community");
        RecommendedDetailActivity screen = openAsUser5(RecommendedDetailActivity.class, "community_id", "101");
        // Waits only for the detail request to go out, not for its answer to be shown.
        StandIn.until(() -> count(backend, "getCadetCommunityDetail") == 1);

        screen.findViewById(R.id.relativeLayout_recommendedDetailGiveLike).performClick();
        screen.findViewById(R.id.linearLayout_recommendedDetailCollection).performClick();
        // Neither the like tap nor the collection tap may produce a getCadetCommunityisList
        // request.
        assertEquals(0, count(backend, "getCadetCommunityisList"));
    }

    @Test
    public void aReplySentBeforeTheRepliesHaveLoadedSendsNothing() throws Exception {
        Backend backend = StandIn.start("community");
        CommentDetailActivity screen = openAsUser5(CommentDetailActivity.class, "commend_id", "7");
        // As above, the wait covers only the reply-list request going out.
        StandIn.until(() -> count(backend, "getCadetCommendList") == 1);

        EditText input = screen.findViewById(R.id.editText_commentDetail);
        input.setText("我也在学");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Checked straight after the send, with no further wait.
        assertEquals(0, count(backend, "doCommedForUser"));
    }
}
