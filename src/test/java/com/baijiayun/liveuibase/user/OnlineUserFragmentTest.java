/*
 * Tests OnlineUserFragment's paging: the fragment shows the online users from a proxied
 * OnlineUserVM, and OnlineUserAdapterScrollListener asks for more when the last row is reached.
 * The user stream is a BehaviorSubject, so the first page of three arrives on subscribe and later
 * pages come from onNext. loadMoreUser calls are counted to show that only one load happens per
 * page and that scrolling up triggers none.
 */
package com.baijiayun.liveuibase.user;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPUserModel;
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

import io.reactivex.subjects.BehaviorSubject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnlineUserFragmentTest {

    private static List<IUserModel> users(int count) {
        List<IUserModel> users = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            LPUserModel user = new LPUserModel();
            user.name = "u" + i;
            users.add(user);
        }
        return users;
    }

    /** Scrolling down to the last user asks the room for the next page once, until that page comes; scrolling up asks nothing. */
    @Test
    public void scrollingToTheEndLoadsTheNextPageOnce() {
        // BehaviorSubject replays the three users, so the fragment gets them as soon as it
        // subscribes.
        BehaviorSubject<List<IUserModel>> online = BehaviorSubject.createDefault(users(3));
        // A one-element array so the proxy lambda can increment the count.
        int[] loads = {0};
        LiveRoom.OnlineUserVM onlineUserVM = (LiveRoom.OnlineUserVM) Proxy.newProxyInstance(LiveRoom.class.getClassLoader(),
                new Class<?>[]{LiveRoom.OnlineUserVM.class}, (p, m, a) -> {
                    if (m.getName().equals("loadMoreUser")) loads[0]++;
                    // Only the user stream is answered; loadMoreUser and all other calls return
                    // null.
                    return m.getName().equals("getObservableOfOnlineUser") ? online : null;
                });
        LiveRoom room = (LiveRoom) Proxy.newProxyInstance(LiveRoom.class.getClassLoader(), new Class<?>[]{LiveRoom.class},
                (p, m, a) -> m.getName().equals("getOnlineUserVM") ? onlineUserVM : null);
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // The router view model is scoped to the activity and given the room before the fragment
        // is added, so the fragment finds the room when it starts.
        new ViewModelProvider(activity).get(RouterViewModel.class).setLiveRoom(room);
        OnlineUserFragment fragment = new OnlineUserFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The user list arrives through the main looper, so it is drained before the adapter is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = fragment.requireView().findViewById(R.id.online_user_recycler);
        // Laying out 2000 px tall makes every row visible, so the last user counts as reached.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals(3, fragment.getAdapter().getItemCount());
        // Built here and called directly, not attached to the list, so only the test's own
        // onScrolled calls reach it.
        OnlineUserAdapterScrollListener listener = new OnlineUserAdapterScrollListener(fragment.getAdapter(), fragment);

        // A negative dy means scrolling up, which must not load.
        listener.onScrolled(list, 0, -5);
        assertEquals(0, loads[0]);
        // Two scrolls down reach the end twice, but only one load is expected while that page is
        // pending.
        listener.onScrolled(list, 0, 5);
        listener.onScrolled(list, 0, 5);
        assertEquals(1, loads[0]);

        // The six-user page clears the pending load; layout is rerun so the new last row is
        // visible before the next scroll loads again.
        online.onNext(users(6));
        shadowOf(Looper.getMainLooper()).idle();
        list.layout(0, 0, 480, 2000);
        listener.onScrolled(list, 0, 5);
        assertEquals(2, loads[0]);
    }
}
