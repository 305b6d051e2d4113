/*
 * Inflates the PPT menu layout under a tablet-width qualifier and binds it to a PPTViewModel built
 * over a RouterViewModel. The router's live room is a reflective proxy, and every void call made
 * on it lands in the shared calls list, so a click can be traced to the room. The test then
 * changes the router's class-start flag and the view model's hand-raise list and read flag. It
 * checks the start button, the hand badge and the count text after each change. Each change is
 * followed by idling the main looper, because binding updates are posted there and the views would
 * otherwise still show the old state.
 */
package com.baijiayun.live.ui.databinding;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.baijiayun.live.ui.R;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPUserModel;
import com.baijiayun.livecore.models.imodels.IUserModel;
import com.baijiayun.liveuibase.ppt.PPTViewModel;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp")
public class BjyLayoutPptMenuBindingTest {

    /**
     * Method names of void calls made on any proxy from room, in call order. Nested proxies append
     * to this same list.
     */
    private final List<String> calls = new ArrayList<>();

    /** A room (and its parts) whose current user is a teacher and no hand is up; it logs its void calls. */
    @SuppressWarnings("unchecked")
    private <T> T room(Class<T> type) {
        LPUserModel teacher = new LPUserModel();
        teacher.type = LPConstants.LPUserType.Teacher;
        // Any method that returns a com.baijiayun interface gets a fresh nested proxy, so chained
        // getters never yield null. getCurrentUser answers with the one teacher created for this
        // proxy.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getReturnType() == void.class) calls.add(m.getName());
            if (m.getName().equals("getCurrentUser")) return teacher;
            if (m.getName().equals("getApplyList")) return Collections.emptyList();
            if (m.getReturnType().isInterface() && m.getReturnType().getName().startsWith("com.baijiayun")) return room(m.getReturnType());
            return m.getReturnType() == boolean.class ? false : null;
        });
    }

    /** The start-class button: the layout's only Button (it has no id). */
    private static View startButton(View view) {
        // Depth-first search in child order: the first Button found wins, and null comes back when
        // the tree holds none.
        if (view instanceof Button) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = startButton(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle() {
        // Runs every task queued on the main looper, so LiveData observers and binding callbacks
        // finish before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The hand badge and count follow the raised hands (dots past 99, hidden once read); the start button shows until class starts. */
    @Test
    public void menuFollowsRaisedHandsAndClassStart() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        BjyLayoutPptMenuBinding binding = DataBindingUtil.inflate(LayoutInflater.from(host), R.layout.bjy_layout_ppt_menu, null, false, null);
        RouterViewModel router = new RouterViewModel();
        router.setLiveRoom(room(LiveRoom.class));
        PPTViewModel viewModel = new PPTViewModel(router);
        // The lifecycle owner is set before the view model, so LiveData-backed binding expressions
        // have an owner to observe with.
        binding.setLifecycleOwner(host);
        binding.setPptviewmodel(viewModel);
        idle();
        View start = startButton(binding.getRoot());
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        // The list holds only requestClassStart, so binding and view-model setup made no void call
        // on the room.
        assertEquals(List.of("requestClassStart"), calls);
        router.isClassStarted().setValue(true);
        idle();
        assertEquals(View.GONE, start.getVisibility());

        assertEquals(View.GONE, binding.ivHandsUpImg.getVisibility());
        assertEquals(View.GONE, binding.tvHandsUpCount.getVisibility());

        // Three raised hands show both the badge and the plain count "3".
        viewModel.getHandsUpList().setValue(Collections.nCopies(3, (IUserModel) new LPUserModel()));
        idle();
        assertEquals(View.VISIBLE, binding.ivHandsUpImg.getVisibility());
        assertEquals(View.VISIBLE, binding.tvHandsUpCount.getVisibility());
        assertEquals("3", binding.tvHandsUpCount.getText().toString());
        // A hundred hands is more than 99, so the count text becomes three dots instead of the
        // number.
        viewModel.getHandsUpList().setValue(Collections.nCopies(100, (IUserModel) new LPUserModel()));
        idle();
        assertEquals("···", binding.tvHandsUpCount.getText().toString());
        // Marking the hands as read hides only the count; the hand icon stays visible.
        viewModel.getHasRead().setValue(true);
        idle();
        assertEquals(View.GONE, binding.tvHandsUpCount.getVisibility());
        assertEquals(View.VISIBLE, binding.ivHandsUpImg.getVisibility());
    }
}
