/*
 * Checks that a claimed privilege stays claimed across a list refresh and that claiming it again
 * sends nothing. The test starts a backend that serves responses from a resource folder and
 * records each request in order. It opens the screen with an order id and type, waits for two
 * rows, claims the first row, forces a refresh and then reads the row labels and the toasts. Both
 * waits advance the main looper's clock on each poll, because the screen's refresh work runs on
 * delayed posts.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static com.selvobex.jinyingjie.ScreenSteps.until;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Success_CancleActivityTest {

    /**
     * Returns null until some toast has been shown. Otherwise it reads the toast_text view of the
     * latest toast, so it only works for toasts built with a custom view that holds that id.
     */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /**
     * getChildAt counts attached row views, so the row index equals the adapter position only
     * while the list is unscrolled and every row is laid out.
     */
    private static String button(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_Add)).getText().toString();
    }

    /** After the first of two privileges is claimed, a refresh shows it claimed (a second tap is
     * refused) and the second one open, without a toast. */
    @Test
    public void aClaimedPrivilegeStaysClaimedAfterARefreshAndTheOtherStaysOpen() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/screens/privilege"));
        // setup() runs the activity through create, start and resume, so the auto refresh is
        // already scheduled when this returns.
        Success_CancleActivity screen = Robolectric.buildActivity(Success_CancleActivity.class,
                new Intent().putExtra("orderid", "O8801").putExtra("type", "1")).setup().get();
        RecyclerView privileges = screen.findViewById(R.id.recyclerView);
        // the screen loads through its refresh layout's auto refresh, which runs on the clock
        until(() -> {
            // Without moving the clock, the refresh layout's delayed start never runs and the list
            // stays empty.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return privileges.getChildCount() == 2;
        });
        privileges.getChildAt(0).findViewById(R.id.tv_Add).performClick();
        until(() -> "领取成功".equals(toast()));
        // Request 0 is the list load and request 1 is the claim, so the claim must send the first
        // row's privilege id.
        assertEquals("p61", backend.requests().get(1).params.get("privilege_id"));

        SmartRefreshLayout refresh = screen.findViewById(R.id.smartRefreshLayout_recommended);
        refresh.autoRefresh();
        until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Both checks are needed: the third request only proves the reload was sent, and the
            // None state means the refresh has finished and the rows are rebound.
            return backend.requests().size() == 3 && refresh.getState() == RefreshState.None;
        });
        // The latest toast is still the one from the claim, which shows that the refresh added no
        // toast of its own.
        assertEquals("领取成功", toast());
        assertEquals("已领取", button(privileges, 0));
        assertEquals("领取", button(privileges, 1));
        privileges.getChildAt(0).findViewById(R.id.tv_Add).performClick();
        assertEquals("不可重复领取", toast());
        // The second tap is refused on the device side: a toast appears, but no fourth request
        // reaches the backend.
        assertEquals(3, backend.requests().size());
    }
}
