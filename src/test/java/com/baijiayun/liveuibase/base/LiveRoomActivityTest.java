/*
 * Starts LiveRoomActivity through Robolectric with room id, user number and user name extras. Each
 * test feeds an event into the screen's RouterViewModel, its LiveRoomViewModel or a room subclass,
 * then checks dialogs, toasts, views and whether the screen is finishing. RecordedRoom answers the
 * cloud-record status with a chosen number. EventRoom exposes PublishSubjects that the test pushes
 * events into after the view model subscribes. After each push the main looper is idled so posted
 * UI work is done before the assertions, and timed steps such as the responder countdown are
 * advanced with idleFor instead of real waiting.
 */
package com.baijiayun.liveuibase.base;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LPError;
import com.baijiayun.livecore.context.LiveRoomImpl;
import com.baijiayun.livecore.models.LPAnswerRacerEndModel;
import com.baijiayun.livecore.models.LPAnswerRacerStartModel;
import com.baijiayun.livecore.models.LPKVModel;
import com.baijiayun.livecore.models.LPPlaybackProcessStatusModel;
import com.baijiayun.livecore.models.LPRoomRollCallResultModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.viewmodel.LiveRoomViewModel;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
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

    /**
     * setup runs create, start and resume. Idling afterwards lets the posted entry work finish, so
     * callers see either an entered room or its error page.
     */
    private static ActivityController<LiveRoomActivity> start(long roomId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class)
                .putExtra(LiveRoomActivity.EXTRA_ROOM_ID, roomId)
                .putExtra(LiveRoomActivity.EXTRA_USER_NUMBER, "u7")
                .putExtra(LiveRoomActivity.EXTRA_USER_NAME, "Ann");
        ActivityController<LiveRoomActivity> controller = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Used by tests that do not drive the lifecycle any further than setup.
     */
    private static LiveRoomActivity open(long roomId) {
        return start(roomId).get();
    }

    /** The screen enters the room of its extras; a custom page that the teacher opens shows with the room's and user's ids. */
    @Test
    public void entersRoomAndOpensCustomPageWithRoomAndUser() {
        LiveRoomActivity activity = open(42);
        RouterViewModel router = activity.routerViewModel;
        // The room id extra reaches the entered room.
        assertEquals(42, router.getLiveRoom().getRoomInfo().getRoomId());

        router.getActionShowWebpage().setValue("https://page.test/q?a=1");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getCustomWebPageDialogFragment().isAdded());
        // The screen appends class_id, user_number and user_name from the room and the extras; the
        // page URL already has a query, so they are joined with &.
        assertEquals("https://page.test/q?a=1&class_id=42&user_number=u7&user_name=Ann",
                activity.getCustomWebPageDialogFragment().requireArguments().getString("url"));
        // The page is opened at half width.
        assertEquals(0.5f, activity.getCustomWebPageDialogFragment().requireArguments().getFloat("width"), 0f);
    }

    /** When the room switches the user's class, the screen enters again with a new router. */
    @Test
    public void classSwitchEntersAgainWithNewRouter() {
        LiveRoomActivity activity = open(42);
        RouterViewModel before = activity.routerViewModel;
        // A value on classSwitch is what makes the screen enter again.
        new ViewModelProvider(activity).get(LiveRoomViewModel.class).getClassSwitch().setValue(Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();

        // The new router still carries room 42 from the extras.
        assertNotSame(before, activity.routerViewModel);
        assertEquals(42, activity.routerViewModel.getLiveRoom().getRoomInfo().getRoomId());
    }

    /** A room that can't be entered shows the error page; its only button then closes the screen. */
    @Test
    public void roomThatCannotBeEnteredShowsFinalErrorPage() {
        // Room id 0 is not entered, so the router holds no live room.
        LiveRoomActivity activity = open(0);
        assertNull(activity.routerViewModel.getLiveRoom());
        TextView text = activity.findViewById(R.id.live_base_dialog_main_display);
        TextView button = activity.findViewById(R.id.live_base_dialog_positive_red);
        // The page text is the enter-room-error string followed directly by the message "room 0
        // not found".
        assertEquals(activity.getString(R.string.base_live_enter_room_error) + "room 0 not found", text.getText().toString());
        assertEquals(activity.getString(R.string.base_live_i_know), button.getText().toString());

        button.performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * The room's cloud-record status comes from status. The constructor makes the user a teacher
     * and sets whether playback is generated after class.
     */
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

    /**
     * Swaps this room in after entry, then posts class end, so the screen decides on the playback
     * with this room's status and config.
     */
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
        // Status 0: no processing is requested and the screen closes, even though generation after
        // class is on.
        RecordedRoom unrecorded = new RecordedRoom(0, true);
        assertTrue(endClass(unrecorded).isFinishing());
        assertFalse(unrecorded.playbackProcessingRequested);

        // Status 1 with generation after class on: processing is requested at once and the screen
        // closes.
        RecordedRoom automatic = new RecordedRoom(1, true);
        assertTrue(endClass(automatic).isFinishing());
        assertTrue(automatic.playbackProcessingRequested);

        // Status 1 with generation off: a dialog asks first, nothing is requested yet, and the
        // screen stays open.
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
        // prepareTime 3 starts the countdown text at "3".
        activity.routerViewModel.getResponderStart().setValue(race);
        shadowOf(Looper.getMainLooper()).idle();
        TextView count = activity.findViewById(R.id.responder_student_counting_down);
        assertEquals("3", count.getText().toString());

        // After one simulated second the count reads "2", and the button is not yet in the view
        // hierarchy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2", count.getText().toString());
        assertNull(activity.findViewById(R.id.responder_student_button));

        // Three seconds in total: the count view is removed and the button is added in its place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View button = activity.findViewById(R.id.responder_student_button);
        assertNotNull(button);
        assertNull(activity.findViewById(R.id.responder_student_counting_down));
    }

    /** A room whose events the test sends. */
    public static class EventRoom extends LiveRoomImpl {
        /**
         * Each subject backs one observable getter below. A PublishSubject delivers only to
         * observers already subscribed, so events must be sent after subscribe.
         */
        final PublishSubject<LPError> kickOut = PublishSubject.create();
        final PublishSubject<LPRoomRollCallResultModel> rollCallResult = PublishSubject.create();
        final PublishSubject<LPKVModel> broadcast = PublishSubject.create();
        final PublishSubject<LPAnswerRacerEndModel> racerEnd = PublishSubject.create();
        final PublishSubject<String> attentionAlert = PublishSubject.create();

        public Observable<LPError> getObservableOfKickOut() { return kickOut; }

        public Observable<LPRoomRollCallResultModel> getObservableOfRollCallResult() { return rollCallResult; }

        public Observable<LPKVModel> getObservableOfBroadcast() { return broadcast; }

        public Observable<LPAnswerRacerEndModel> getObservableOfAnswerRacerEnd() { return racerEnd; }

        public Observable<String> getObservableOfAttentionAlert() { return attentionAlert; }
    }

    /** The entered screen, its room view model now listening to room. */
    private static LiveRoomActivity enteredInto(EventRoom room) {
        LiveRoomActivity activity = open(42);
        activity.routerViewModel.setLiveRoom(room.asLiveRoom());
        // Called after setLiveRoom, so the view model subscribes to this room's subjects.
        new ViewModelProvider(activity).get(LiveRoomViewModel.class).subscribe();
        return activity;
    }

    private static void send(PublishSubject<?> subject, Object event) {
        // The unchecked cast lets one helper push any event. The caller must pass an event of the
        // subject's own type.
        @SuppressWarnings("unchecked") PublishSubject<Object> s = (PublishSubject<Object>) subject;
        s.onNext(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user the room puts out sees why on the error page, whose only button closes the room. */
    @Test
    public void kickOutShowsFinalErrorPage() {
        EventRoom room = new EventRoom();
        LiveRoomActivity activity = enteredInto(room);
        // The kick-out error's message becomes the page text.
        send(room.kickOut, new LPError(-1, "signed in elsewhere"));

        TextView text = activity.findViewById(R.id.live_base_dialog_main_display);
        TextView button = activity.findViewById(R.id.live_base_dialog_positive_red);
        assertEquals("signed in elsewhere", text.getText().toString());
        assertEquals(activity.getString(R.string.base_live_i_know), button.getText().toString());
        button.performClick();
        assertTrue(activity.isFinishing());
    }

    /** What the room's view model has to say (here the room's attention alert) shows as a toast. */
    @Test
    public void roomViewModelToastShows() {
        EventRoom room = new EventRoom();
        enteredInto(room);
        // An attention alert goes to the room view model, which passes its text on as a toast.
        send(room.attentionAlert, "please look at the screen");
        assertEquals("please look at the screen", ShadowToast.getTextOfLatestToast());
    }

    /** A roll call's result shows in the roll-call window on the tool-box layer; its close button takes it away. */
    @Test
    public void rollCallResultShowsInRollCallWindow() {
        EventRoom room = new EventRoom();
        LiveRoomActivity activity = enteredInto(room);
        LPRoomRollCallResultModel result = new LPRoomRollCallResultModel();
        // Two unanswered users make the not-answered line format with the count 2.
        result.nackList.add(new LPRoomRollCallResultModel.User());
        result.nackList.add(new LPRoomRollCallResultModel.User());
        send(room.rollCallResult, result);

        TextView nack = activity.findViewById(R.id.tv_roll_call_nack_count);
        assertEquals(activity.getString(R.string.base_live_roll_call_result_not_answer_count, 2), nack.getText().toString());
        activity.findViewById(R.id.iv_close).performClick();
        // After the close click, the roll-call window's views are gone from the hierarchy.
        assertNull(activity.findViewById(R.id.tv_roll_call_nack_count));
    }

    private static LPKVModel customPage(String action) {
        // The broadcast value is a JSON object holding action and url, sent under the key
        // custom_webpage.
        JsonObject page = new JsonObject();
        page.addProperty("action", action);
        page.addProperty("url", "https://page.test/");
        LPKVModel model = new LPKVModel();
        model.key = "custom_webpage";
        model.value = page;
        return model;
    }

    /** The teacher closing the custom page closes it, and a page opened afterwards stays open. */
    @Test
    public void customPageClosesWithTheTeacherAndOpensAgain() {
        EventRoom room = new EventRoom();
        LiveRoomActivity activity = enteredInto(room);
        send(room.broadcast, customPage("student_open_webpage"));
        assertTrue(activity.getCustomWebPageDialogFragment().isAdded());

        // The close action removes the page; the next open adds it again, so a close does not
        // block a later open.
        send(room.broadcast, customPage("student_close_webpage"));
        assertFalse(activity.getCustomWebPageDialogFragment().isAdded());

        send(room.broadcast, customPage("student_open_webpage"));
        assertTrue(activity.getCustomWebPageDialogFragment().isAdded());
    }

    /** A responder that ends while counting takes its count away, and no button comes. */
    @Test
    public void responderEndRemovesItsCountAndButton() {
        EventRoom room = new EventRoom();
        LiveRoomActivity activity = enteredInto(room);
        LPAnswerRacerStartModel race = new LPAnswerRacerStartModel();
        race.prepareTime = 3;
        activity.routerViewModel.getResponderStart().setValue(race);
        // One of three seconds has passed, so the countdown still shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(activity.findViewById(R.id.responder_student_counting_down));

        send(room.racerEnd, new LPAnswerRacerEndModel());
        // Idling past the original three seconds shows that the end stopped the countdown: neither
        // the count nor the button remains.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(activity.findViewById(R.id.responder_student_counting_down));
        assertNull(activity.findViewById(R.id.responder_student_button));
    }

    /** Leaving for the background puts the video in the floating window and coming back takes it home; not when the user turned that off. */
    @Test
    public void backgroundShowsFloatingWindowUnlessTurnedOff() {
        // Overlay drawing is granted, so only the pip flag decides on the floating window.
        ShadowSettings.setCanDrawOverlays(true);
        MMKV.defaultMMKV().encode("pip", true);
        ActivityController<LiveRoomActivity> controller = start(42);
        LiveRoomActivity activity = controller.get();
        activity.getMmkv().encode("pip", true);

        // Pausing with pip on puts the video into PiP; resuming takes it back.
        controller.pause();
        assertTrue(activity.routerViewModel.isInPiP());
        controller.resume();
        assertFalse(activity.routerViewModel.isInPiP());

        // The default store is off at the moment of pausing and on again before the check, so the
        // test expects the decision to follow the value present at pause.
        MMKV.defaultMMKV().encode("pip", false);
        controller.pause();
        MMKV.defaultMMKV().encode("pip", true);
        assertFalse(activity.routerViewModel.isInPiP());
    }
}
