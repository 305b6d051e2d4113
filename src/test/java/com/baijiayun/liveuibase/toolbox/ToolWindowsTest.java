/*
 * Robolectric tests for the toolbox windows: roll call, PK vote and browser. Each window gets a
 * Host, a context that is also its RouterListener and hands out a room built by fake. The proxies
 * from fake record each call in the shared calls list, so a test reads what a window asked of the
 * room through calls(name), with the call's arguments from index 1 on. Windows are driven by
 * clicks and state models, and are checked through their texts, enabled states and drawn shapes.
 */
package com.baijiayun.liveuibase.toolbox;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPPKStatusModel;
import com.baijiayun.livecore.models.LPPartnerConfig;
import com.baijiayun.livecore.models.LPRoomRollCallResultModel;
import com.baijiayun.livecore.models.LPVoteUserModel;
import com.baijiayun.livecore.models.LPWebPageInfoModel;
import com.baijiayun.livecore.models.imodels.IUserModel;
import com.baijiayun.livecore.ppt.BJWebViewImpl;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.RouterListener;
import com.baijiayun.liveuibase.toolbox.browser.BrowserWindow;
import com.baijiayun.liveuibase.toolbox.pk.PKWindow;
import com.baijiayun.liveuibase.toolbox.rollcall.AdminRollCallWindow;
import com.baijiayun.liveuibase.toolbox.rollcall.RollCallStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToolWindowsTest {
    /**
     * JUnit 4 makes a new instance for each test, so recorded calls never carry over between
     * tests.
     */
    private final List<Object[]> calls = new ArrayList<>();

    /** A stand-in room object: answers by method name, records every call as {name, args...}. */
    @SuppressWarnings("unchecked")
    private <T> T fake(Class<T> type, Object... answers) {
        // Answers come in name and value pairs, and the first pair whose name matches wins; an odd
        // count of answers fails at index i + 1.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            // A call with no arguments comes in as a null array, so it is recorded as the name
            // alone.
            List<Object> call = new ArrayList<>(Arrays.asList(a == null ? new Object[0] : a));
            call.add(0, m.getName());
            calls.add(call.toArray());
            for (int i = 0; i < answers.length; i += 2) if (answers[i].equals(m.getName())) return answers[i + 1];
            // Unanswered methods give false, 0 or null; a method returning any other primitive
            // must be answered, as null cannot be unboxed.
            return m.getReturnType() == boolean.class ? false : m.getReturnType() == int.class ? 0 : null;
        });
    }

    /**
     * Returns the recorded calls with that method name, in the order they were made.
     */
    private List<Object[]> calls(String name) {
        List<Object[]> found = new ArrayList<>();
        for (Object[] call : calls) if (call[0].equals(name)) found.add(call);
        return found;
    }

    /**
     * Being a ContextWrapper lets a window use the host both as its Context and as its
     * RouterListener.
     */
    private static class Host extends ContextWrapper implements RouterListener {
        final LiveRoom liveRoom;

        Host(Context base, LiveRoom liveRoom) {
            super(base);
            this.liveRoom = liveRoom;
        }

        @Override
        public LiveRoom getLiveRoom() {
            return liveRoom;
        }

        @Override
        public Lifecycle getLifecycle() {
            // Null, so a window that observes the lifecycle through this host would fail in these
            // tests.
            return null;
        }

        @Override
        public void onDismissRollCall(boolean dismiss) {
        }

        @Override
        public void onDismissSetting() {
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth first; a view that is not VISIBLE is skipped with its whole subtree, so hidden rows of
     * the list add no text.
     */
    private static void visibleTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) visibleTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private IUserModel user(String number, LPConstants.LPUserType type) {
        // Each user answers its number, its type and the name "N" plus the number.
        return fake(IUserModel.class, "getNumber", number, "getType", type, "getName", "N" + number);
    }

    /** The roll-call window starts a roll call of the picked time through the room, then lists who answered and who did not. */
    @Test
    public void rollCallStartsThroughTheRoomAndShowsItsResult() {
        LiveRoom.ToolBoxVM toolBox = fake(LiveRoom.ToolBoxVM.class);
        // isTeacherOrAssistant is answered true, so the window acts for a teacher or assistant.
        LiveRoom room = fake(LiveRoom.class, "getToolBoxVM", toolBox, "isTeacherOrAssistant", true);
        Activity activity = Robolectric.setupActivity(Activity.class);
        AdminRollCallWindow window = new AdminRollCallWindow(activity);
        // The router listener is set before getView, and init runs only after the view is in the
        // activity.
        window.setRouterListener(new Host(activity, room));
        View view = window.getView();
        activity.setContentView(view);
        window.init();

        view.findViewById(R.id.tv_30s).performClick();
        // Picking 30 s sets the countdown label to 30.
        assertEquals(activity.getString(R.string.base_live_roll_call_count_down_setting, 30), text(view, R.id.tv_roll_call_time));
        view.findViewById(R.id.tv_confirm).performClick();
        assertEquals(1, calls("startRollCall").size());
        // Index 1 is startRollCall's first argument: the picked 30 seconds.
        assertEquals(30, calls("startRollCall").get(0)[1]);

        LPRoomRollCallResultModel result = new LPRoomRollCallResultModel();
        for (String name : new String[]{"Li", "Wang", "Zhao"}) {
            LPRoomRollCallResultModel.User user = new LPRoomRollCallResultModel.User();
            user.name = name;
            (name.equals("Li") ? result.ackList : result.nackList).add(user);
        }
        window.setRollCallResultModel(result);
        window.showRollCallState(RollCallStatus.End, 0);
        // Runs updates posted to the main thread before the counts are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Two did not answer and one did, matching the lists of the result.
        assertEquals(activity.getString(R.string.base_live_roll_call_result_not_answer_count, 2), text(view, R.id.tv_roll_call_nack_count));
        assertEquals(activity.getString(R.string.base_live_roll_call_result_answer_count, 1), text(view, R.id.tv_roll_call_ack_count));
        List<String> shown = new ArrayList<>();
        visibleTexts(view.findViewById(R.id.ll_user_container), shown);
        // The list shows who did not answer until the answered count is tapped.
        assertTrue(shown.containsAll(List.of("Wang", "Zhao")));
        assertFalse(shown.contains("Li"));

        // Tapping the answered count switches the list to those who answered.
        view.findViewById(R.id.tv_roll_call_ack_count).performClick();
        shown.clear();
        visibleTexts(view.findViewById(R.id.ll_user_container), shown);
        assertTrue(shown.contains("Li"));
        assertFalse(shown.contains("Wang"));
    }

    private static LPVoteUserModel contestant(String number, String name, int votes) {
        LPVoteUserModel user = new LPVoteUserModel();
        user.number = number;
        user.name = name;
        user.voteCount = votes;
        return user;
    }

    /** The PK window shows the vote with its time capped at the vote's duration and this user's vote, moves the vote on a click, and shows the winner at the end. */
    @Test
    public void pkWindowShowsTheStatus() {
        LiveRoom.ToolBoxVM toolBox = fake(LiveRoom.ToolBoxVM.class);
        // The current user is student s1, whose vote the window shows and sends.
        LiveRoom room = fake(LiveRoom.class, "getToolBoxVM", toolBox, "getCurrentUser", user("s1", LPConstants.LPUserType.Student));
        Host host = new Host(RuntimeEnvironment.getApplication(), room);
        PKWindow window = new PKWindow(host);
        View view = window.getView();

        LPPKStatusModel vote = new LPPKStatusModel();
        vote.status = LPConstants.LPPKStatus.PK_VOTE;
        vote.userList = List.of(contestant("a", "Ann", 3), contestant("b", "Bob", 5));
        vote.duration = 60;
        // With a begin time 100 s after the device's now, the elapsed time is negative, yet the
        // title must show 60, not more.
        vote.beginTime = System.currentTimeMillis() / 1000 + 100; // a device clock behind the server's
        // This user already voted for a, so a's button shows the voted text and is disabled, while
        // b's stays enabled.
        vote.voteUserNumber = "a";
        window.changeState(vote);
        assertEquals(host.getString(R.string.bjy_base_pk_vote_countdown, 60), text(view, R.id.window_title_tv));
        assertEquals(host.getString(R.string.bjy_base_pk_voted), text(view, R.id.left_vote_tv));
        assertFalse(view.findViewById(R.id.left_vote_tv).isEnabled());
        assertTrue(view.findViewById(R.id.right_vote_tv).isEnabled());

        view.findViewById(R.id.right_vote_tv).performClick();
        // The vote goes to the room as requestPKVote with b's number as its first argument.
        assertEquals("b", calls("requestPKVote").get(0)[1]);
        assertEquals(host.getString(R.string.bjy_base_pk_voted), text(view, R.id.right_vote_tv));
        // Once the vote moves to b, a's button is enabled again.
        assertTrue(view.findViewById(R.id.left_vote_tv).isEnabled());

        LPPKStatusModel end = new LPPKStatusModel();
        end.status = LPConstants.LPPKStatus.PK_END;
        end.userList = vote.userList;
        window.changeState(end);
        assertEquals(host.getString(R.string.bjy_base_pk_vote_result), text(view, R.id.window_title_tv));
        // At the end the contestant with 5 votes beats the one with 3, and the name and count
        // shown are the winner's.
        assertEquals("Bob", text(view, R.id.username_tv));
        assertEquals(host.getString(R.string.bjy_base_pk_vote_count, 5), text(view, R.id.vote_count_tv));

        end.userList = List.of(contestant("a", "Ann", 3));
        window.changeState(end);
        // With one contestant left, the end state puts nothing in the window container.
        assertEquals(0, ((ViewGroup) view.findViewById(R.id.window_container)).getChildCount());
    }

    /** Votes that come before the bar has its size (3 to 5 here) are split over the width that it gets then: the right bar reaches its end. */
    @Test
    public void pkBarSplitsVotesAfterItsLayout() {
        LiveRoom room = fake(LiveRoom.class, "getToolBoxVM", fake(LiveRoom.ToolBoxVM.class), "getCurrentUser", user("s1", LPConstants.LPUserType.Student));
        PKWindow window = new PKWindow(new Host(RuntimeEnvironment.getApplication(), room));
        View view = window.getView();
        LPPKStatusModel vote = new LPPKStatusModel();
        vote.status = LPConstants.LPPKStatus.PK_VOTE;
        vote.userList = List.of(contestant("a", "Ann", 3), contestant("b", "Bob", 5));
        vote.duration = 60;
        // The vote arrives before the bar has been laid out, so its width is still zero.
        window.changeState(vote);

        View bar = view.findViewById(R.id.pk_view);
        // The 600 by 24 layout is the width that the earlier votes must be split over.
        bar.layout(0, 0, 600, 24);
        Canvas canvas = new Canvas(Bitmap.createBitmap(600, 24, Bitmap.Config.ARGB_8888));
        bar.draw(canvas);
        // textWidth 45 + 3/8 of (600 - 2 * 45), widened by the corner radius 4
        assertEquals(240f, shadowOf(canvas).getDrawnRoundRect(0).right, 0f);
        // The second rounded rectangle, the right bar, reaches the full width of 600.
        assertEquals(600f, shadowOf(canvas).getDrawnRoundRect(1).right, 0f);
    }

    /** The browser window loads the page that is open in the room; a teacher publishes a typed address, with https added. */
    @Test
    public void browserWindowLoadsItsPage() {
        LPWebPageInfoModel open = new LPWebPageInfoModel();
        open.status = 1;
        open.url = "example.com/a";
        // Observable.never sends no update, so only the page info returned first is used.
        LiveRoom.ToolBoxVM toolBox = fake(LiveRoom.ToolBoxVM.class, "getWebPageInfo", open, "getObservableOfWebPageInfo", Observable.never());
        LiveRoom room = fake(LiveRoom.class, "getToolBoxVM", toolBox, "getPartnerConfig", new LPPartnerConfig(),
                "isTeacherOrAssistant", true, "getCurrentUser", user("t1", LPConstants.LPUserType.Teacher));
        Host host = new Host(RuntimeEnvironment.getApplication(), room);
        BrowserWindow window = new BrowserWindow(host);
        View view = window.getView();
        BJWebViewImpl web = view.findViewById(R.id.window_publish_browser_web_view);
        // The address has no scheme, so https is added before it loads; the WebView is the first
        // child of BJWebViewImpl.
        assertEquals("https://example.com/a", shadowOf((android.webkit.WebView) web.getChildAt(0)).getLastLoadedUrl());
        // With the page open (status 1), the publish button offers to take it back.
        assertEquals(host.getString(R.string.bjy_base_browser_take_back), text(view, R.id.window_publish_browser_btn_publish));

        open.status = 0;
        // The same model object is changed, so the second window reads a closed page with no
        // address.
        open.url = null;
        BrowserWindow second = new BrowserWindow(host);
        View view2 = second.getView();
        ((EditText) view2.findViewById(R.id.window_publish_browser_et_url)).setText("example.org");
        view2.findViewById(R.id.window_publish_browser_btn_publish).performClick();
        // The page info sent is requestOpenWebPage's first argument.
        LPWebPageInfoModel sent = (LPWebPageInfoModel) calls("requestOpenWebPage").get(0)[1];
        assertEquals(1, sent.status);
        assertEquals("https://example.org", sent.url);
        // status 1 opens the page, https is added, and id is the current user's number, t1.
        assertEquals("t1", sent.id);
        // After publishing, isAdd is true.
        assertTrue(second.isAdd);
    }
}
