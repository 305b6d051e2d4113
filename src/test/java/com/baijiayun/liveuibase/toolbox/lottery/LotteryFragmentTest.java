/*
 * Robolectric tests of the lottery winner form. winnerForm builds an activity whose
 * RouterViewModel holds a proxied room with current user u7 and the given tool box, then adds a
 * LotteryFragment whose result lists u7 as a winner, and returns its view. Each test fills in name
 * and phone and presses submit, then checks the phone check, the arguments passed to the tool box,
 * the form after a failed send, or that removing the fragment lets go of a pending send.
 */
package com.baijiayun.liveuibase.toolbox.lottery;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPLotteryResultModel;
import com.baijiayun.livecore.models.imodels.IUserModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LotteryFragmentTest {

    @SuppressWarnings("unchecked")
    private static <T> T room(Class<T> type, Object... answers) {
        // Answers come in name and value pairs, and any other method returns null, so a method
        // returning a primitive must be answered.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            for (int i = 0; i < answers.length; i += 2) if (answers[i].equals(m.getName())) return answers[i + 1];
            return null;
        });
    }

    /** The lottery page of user u7, winner of the lottery "Book" that began at 1700, in a room whose tool box is the given one. */
    private static View winnerForm(LiveRoom.ToolBoxVM toolBox) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        new ViewModelProvider(activity).get(RouterViewModel.class).setLiveRoom(
                room(LiveRoom.class, "getCurrentUser", room(IUserModel.class, "getNumber", "u7"), "getToolBoxVM", toolBox));
        LPLotteryResultModel result = new LPLotteryResultModel();
        result.beginTime = 1700;
        result.lotteryName = "Book";
        LPLotteryResultModel.LPLotteryHitModel hit = new LPLotteryResultModel.LPLotteryHitModel();
        hit.name = "Li";
        hit.number = "u7";
        // The winner's number u7 matches the current user, so the page shows the winner form.
        result.hitList.add(hit);
        LotteryFragment fragment = new LotteryFragment();
        // The result is set before commitNow, so it is there when the fragment builds its view.
        fragment.setResultModel(result);
        // commitNow runs the transaction at once, so requireView works right after.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.requireView();
    }

    /** A winner's form refuses a phone that is no mobile number, then sends name and phone with the lottery's start time. */
    @Test
    public void winnerSendsContactDetails() {
        List<String> sent = new ArrayList<>();
        LiveRoom.ToolBoxVM toolBox = (LiveRoom.ToolBoxVM) Proxy.newProxyInstance(LiveRoom.class.getClassLoader(),
                new Class<?>[]{LiveRoom.ToolBoxVM.class}, (p, m, a) -> {
                    // Every tool box call is recorded by its first three arguments and answers
                    // Observable.just(1), so a call with fewer than three arguments would fail
                    // here.
                    sent.add(a[0] + " " + a[1] + " " + a[2]);
                    return Observable.just(1);
                });
        View view = winnerForm(toolBox);

        ((EditText) view.findViewById(R.id.etUserName)).setText("Li Lei");
        ((EditText) view.findViewById(R.id.etPhone)).setText("12345");
        view.findViewById(R.id.btnSubmit).performClick();
        // A five-digit phone is rejected: the warning shows and the tool box is never called.
        assertEquals(view.getContext().getString(R.string.live_edit_error_tip), ((TextView) view.findViewById(R.id.tvPhoneWarn)).getText().toString());
        assertTrue(sent.isEmpty());

        ((EditText) view.findViewById(R.id.etPhone)).setText("13812345678");
        view.findViewById(R.id.btnSubmit).performClick();
        // Runs the main-thread work, so the send's answer reaches the page.
        shadowOf(Looper.getMainLooper()).idle();
        // The arguments go as start time 1700, then name, then phone.
        assertEquals(List.of("1700 Li Lei 13812345678"), sent);
        TextView tip = view.findViewById(R.id.tvLotteryTip);
        // After a successful send the tip changes to the finish text.
        assertEquals(view.getContext().getString(R.string.live_lottery_bless_edit_finish_tip), tip.getText().toString());
    }

    /** A send that fails, e.g. with no network, leaves the winner on the filled form to send again, and raises no unhandled error. */
    @Test
    public void failedSendKeepsTheForm() {
        List<Throwable> unhandled = new ArrayList<>();
        // An error with no onError handler goes to this plugin handler instead of being thrown, so
        // collecting them lets the test assert there were none.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        try {
            // The send fails at once with an IOException.
            LiveRoom.ToolBoxVM toolBox = room(LiveRoom.ToolBoxVM.class, "sendLotteryResult", Observable.error(new java.io.IOException("offline")));
            View view = winnerForm(toolBox);

            ((EditText) view.findViewById(R.id.etUserName)).setText("Li Lei");
            ((EditText) view.findViewById(R.id.etPhone)).setText("13812345678");
            view.findViewById(R.id.btnSubmit).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The failure is handled, the phone field is still on screen, and its text is kept for
            // a second try.
            assertTrue(unhandled.isEmpty());
            assertTrue(view.findViewById(R.id.etPhone).isShown());
            assertEquals("13812345678", ((EditText) view.findViewById(R.id.etPhone)).getText().toString());
        } finally {
            // The handler is global and static, so it is reset even when an assertion fails, to
            // keep it out of other tests.
            RxJavaPlugins.reset();
        }
    }

    /** Closing the page before the send answers lets go of the send, so its answer no longer reaches the closed page. */
    @Test
    public void closingBeforeTheSendAnswersLetsGoOfIt() {
        // The subject sends nothing until told to, so the send stays pending.
        PublishSubject<Integer> reply = PublishSubject.create();
        View view = winnerForm(room(LiveRoom.ToolBoxVM.class, "sendLotteryResult", reply));
        ((EditText) view.findViewById(R.id.etUserName)).setText("Li Lei");
        ((EditText) view.findViewById(R.id.etPhone)).setText("13812345678");
        view.findViewById(R.id.btnSubmit).performClick();

        // Finds the fragment that owns the view.
        Fragment fragment = FragmentManager.findFragment(view);
        // commitNow removes the fragment at once, running its teardown before the check.
        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNow();
        // No observers left means the send's subscription was disposed.
        assertFalse(reply.hasObservers());
    }
}
