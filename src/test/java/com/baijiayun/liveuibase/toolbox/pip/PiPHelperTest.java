/*
 * Tests PiPHelper moving a video view out of its activity layout into a floating window and back.
 * RouterViewModel comes from the activity's ViewModelProvider on a FakeRoom proxy, and room.calls
 * records room calls as strings. The video sits between two siblings with its own layout params,
 * so restoring it has to bring back both its index and the same params object.
 */
package com.baijiayun.liveuibase.toolbox.pip;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.liveuibase.FakeRoom;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PiPHelperTest {

    /**
     * Without the overlay permission a pause asks for it; with it the video moves to the small
     * window (once, however often the pause comes), and closing the window stops the stream and
     * puts the video back in its slot.
     */
    @Test
    public void pauseMovesVideoToFloatingWindowAndCloseRestoresIt() {
        FakeRoom room = new FakeRoom();
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        RouterViewModel routerViewModel = new ViewModelProvider(activity).get(RouterViewModel.class);
        routerViewModel.setLiveRoom(room.fake(LiveRoom.class));
        FrameLayout parent = new FrameLayout(activity);
        View video = new View(activity);
        // Kept so the test can check that the very same params object is restored.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 60);
        // Siblings on both sides put the video at index 1, so a restore that only appends would
        // fail.
        parent.addView(new View(activity));
        parent.addView(video, params);
        parent.addView(new View(activity));
        activity.setContentView(parent);
        PiPHelper helper = new PiPHelper(activity, routerViewModel);

        // Without overlay permission the pause is expected to open a dialog and leave the video
        // where it was.
        ShadowSettings.setCanDrawOverlays(false);
        helper.onPause(video);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(routerViewModel.isInPiP());
        assertSame(parent, video.getParent());

        ShadowSettings.setCanDrawOverlays(true);
        // Two pauses in a row; the child count of 2 shows the video was moved only once.
        helper.onPause(video);
        helper.onPause(video);
        assertTrue(routerViewModel.isInPiP());
        assertEquals(2, parent.getChildCount());
        View container = (View) video.getParent();
        // The video is expected inside a container with id video_container, whose parent holds the
        // close button.
        assertEquals(R.id.video_container, container.getId());

        ((View) container.getParent()).findViewById(R.id.close_iv).performClick();
        // Drains work posted by the close click before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Closing is expected to call playAVClose with -1 as its only recorded call.
        assertEquals(List.of("playAVClose[-1]"), room.calls);
        assertFalse(routerViewModel.isInPiP());
        assertSame(video, parent.getChildAt(1));
        assertSame(params, video.getLayoutParams());
        // Releases the floating window and listeners after the test.
        helper.onDestroy();
    }
}
