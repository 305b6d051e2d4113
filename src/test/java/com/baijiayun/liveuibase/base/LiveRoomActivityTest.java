package com.baijiayun.liveuibase.base;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LiveRoomImpl;
import com.baijiayun.livecore.models.LPAnswerRacerStartModel;
import com.baijiayun.livecore.models.LPPlaybackProcessStatusModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.viewmodel.LiveRoomViewModel;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import io.reactivex.Observable;
import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomActivityTest {

    private static LiveRoomActivity open(long roomId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class)
                .putExtra(LiveRoomActivity.EXTRA_ROOM_ID, roomId)
                .putExtra(LiveRoomActivity.EXTRA_USER_NUMBER, "u7")
                .putExtra(LiveRoomActivity.EXTRA_USER_NAME, "Ann");
        LiveRoomActivity activity = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The screen enters the room of its extras; a custom page that the teacher opens shows with the room's and user's ids. */
    @Test
    public void entersRoomAndOpensCustomPageWithRoomAndUser() {
        LiveRoomActivity activity = open(42);
        RouterViewModel router = activity.routerViewModel;
        assertEquals(42, router.getLiveRoom().getRoomInfo().getRoomId());

        router.getActionShowWebpage().setValue("https://page.test/q?a=1");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getCustomWebPageDialogFragment().isAdded());
        assertEquals("https://page.test/q?a=1&class_id=42&user_number=u7&user_name=Ann",
                activity.getCustomWebPageDialogFragment().requireArguments().getString("url"));
        assertEquals(0.5f, activity.getCustomWebPageDialogFragment().requireArguments().getFloat("width"), 0f);
    }

    /** When the room switches the user's class, the screen enters again with a new router. */
    @Test
    public void classSwitchEntersAgainWithNewRouter() {
        LiveRoomActivity activity = open(42);
        RouterViewModel before = activity.routerViewModel;
        new ViewModelProvider(activity).get(LiveRoomViewModel.class).getClassSwitch().setValue(Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotSame(before, activity.routerViewModel);
        assertEquals(42, activity.routerViewModel.getLiveRoom().getRoomInfo().getRoomId());
    }

    /** A room that can't be entered shows the error page; its only button then closes the screen. */
    @Test
    public void roomThatCannotBeEnteredShowsFinalErrorPage() {
        LiveRoomActivity activity = open(0);
        assertNull(activity.routerViewModel.getLiveRoom());
        TextView text = activity.findViewById(R.id.live_base_dialog_main_display);
        TextView button = activity.findViewById(R.id.live_base_dialog_positive_red);
        assertEquals(activity.getString(R.string.base_live_enter_room_error) + "room 0 not found", text.getText().toString());
        assertEquals(activity.getString(R.string.base_live_i_know), button.getText().toString());

        button.performClick();
        assertTrue(activity.isFinishing());
    }

    static class RecordedRoom extends LiveRoomImpl {
        int status;

        RecordedRoom(int status, boolean generateAfterClass) {
            this.status = status;
            user.type = LPConstants.LPUserType.Teacher;
            partnerConfig.generatePlaybackAfterClass = generateAfterClass;
        }

        @Override
        public Observable<LPPlaybackProcessStatusModel> requestCloudRecordProcessStatus() {
            return Observable.just(new LPPlaybackProcessStatusModel(status));
        }
    }

    private static LiveRoomActivity endClass(RecordedRoom room) {
        LiveRoomActivity activity = open(42);
        activity.routerViewModel.setLiveRoom(room.asLiveRoom());
        activity.routerViewModel.getClassEnd().setValue(Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** At class end a recording that can't become a playback closes the room; one that can is made one at once or after asking. */
    @Test
    public void classEndDecidesOnThePlayback() {
        RecordedRoom unrecorded = new RecordedRoom(0, true);
        assertTrue(endClass(unrecorded).isFinishing());
        assertFalse(unrecorded.playbackProcessingRequested);

        RecordedRoom automatic = new RecordedRoom(1, true);
        assertTrue(endClass(automatic).isFinishing());
        assertTrue(automatic.playbackProcessingRequested);

        RecordedRoom asked = new RecordedRoom(1, false);
        LiveRoomActivity activity = endClass(asked);
        assertFalse(activity.isFinishing());
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(asked.playbackProcessingRequested);
    }

    /** A responder counts its preparing seconds down, then swaps the count for the responder button. */
    @Test
    public void responderCountsDownThenShowsButton() {
        LiveRoomActivity activity = open(42);
        LPAnswerRacerStartModel race = new LPAnswerRacerStartModel();
        race.prepareTime = 3;
        activity.routerViewModel.getResponderStart().setValue(race);
        shadowOf(Looper.getMainLooper()).idle();
        TextView count = activity.findViewById(R.id.responder_student_counting_down);
        assertEquals("3", count.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2", count.getText().toString());
        assertNull(activity.findViewById(R.id.responder_student_button));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View button = activity.findViewById(R.id.responder_student_button);
        assertNotNull(button);
        assertNull(activity.findViewById(R.id.responder_student_counting_down));
    }
}
