/*
 * Tests how LiveRoomViewModel and SpeakViewModel turn room events into RouterViewModel state for
 * users of each role. The room is a dynamic proxy: each getObservableOf getter is backed by one
 * PublishSubject per name, kept in events so emit can push into it, and other getters answer from
 * state or default to false or null. Each enter call builds a fresh router and view model that
 * subscribes to the room. Clearing events between users in one test means an earlier view model's
 * subjects are dropped, so later emits reach only the newest one.
 */
package com.baijiayun.liveuibase.viewmodel;

import android.os.Looper;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LPError;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPComponentDestroyModel;
import com.baijiayun.livecore.models.LPCommandLotteryModel;
import com.baijiayun.livecore.models.LPForbidUserModel;
import com.baijiayun.livecore.models.LPJsonModel;
import com.baijiayun.livecore.models.LPKVModel;
import com.baijiayun.livecore.models.LPLotteryResultModel;
import com.baijiayun.livecore.models.LPMediaModel;
import com.baijiayun.livecore.models.LPRoomForbidChatResult;
import com.baijiayun.livecore.models.LPUserModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomForbidListModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomViewModelTest {

    /** The room's events by getter name, e.g. "getObservableOfKickOut". */
    private final Map<String, PublishSubject<Object>> events = new HashMap<>();
    /** What the room answers, by getter name; other booleans are false. */
    private final Map<String, Object> state = new HashMap<>();

    @SuppressWarnings("unchecked")
    private <T> T room(Class<T> type) {
        // Rules in order: event getters, the two nested view models, state entries, then false for
        // booleans and null for everything else.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            String name = m.getName();
            if (name.startsWith("getObservableOf")) {
                // computeIfAbsent gives one subject per getter name, so a later emit reaches
                // whatever subscribed; Flowable getters get a LATEST view of that subject.
                PublishSubject<Object> subject = events.computeIfAbsent(name, k -> PublishSubject.create());
                return m.getReturnType() == Flowable.class ? subject.toFlowable(BackpressureStrategy.LATEST) : subject;
            }
            // A new sub-proxy is built on each call; other nested view model getters return null.
            if (name.equals("getSpeakQueueVM")) return room(LiveRoom.SpeakQueueVM.class);
            if (name.equals("getOnlineUserVM")) return room(LiveRoom.OnlineUserVM.class);
            if (state.containsKey(name)) return state.get(name);
            return m.getReturnType() == boolean.class ? false : null;
        });
    }

    private void emit(String getter, Object event) {
        // Throws if nothing has asked for that getter yet, so every emit needs the view model to
        // have subscribed to it first.
        events.get(getter).onNext(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LPUserModel user(String id, LPConstants.LPUserType type) {
        LPUserModel user = new LPUserModel();
        user.userId = id;
        // Number is "n" plus the id, so user 7's number is "n7", matching the n-prefixed numbers
        // the tests use.
        user.number = "n" + id;
        user.type = type;
        return user;
    }

    /** A room view model subscribed to a room that the user of this type entered. */
    private LiveRoomViewModel enter(LPConstants.LPUserType type) {
        // Re-put on each enter because state.clear elsewhere removes it.
        state.put("getCurrentUser", user("7", type));
        RouterViewModel router = new RouterViewModel();
        router.setLiveRoom(room(LiveRoom.class));
        LiveRoomViewModel viewModel = new LiveRoomViewModel(router);
        viewModel.subscribe();
        return viewModel;
    }

    /** A student's room: kick-out, class start and end, a lottery and the teacher's web page reach the screens' actions. */
    @Test
    public void roomEventsReachTheScreens() {
        RouterViewModel router = enter(LPConstants.LPUserType.Student).getRouterViewModel();

        LPError kicked = new LPError(-1, "kicked out");
        emit("getObservableOfKickOut", kicked);
        assertSame(kicked, router.getActionKickOut().getValue());

        emit("getObservableOfClassStart", 0);
        assertTrue(router.isClassStarted().getValue());
        // Seeds an award so the class-end check can show the record is emptied.
        router.getAwardRecord().put("n3", 2);
        emit("getObservableOfClassEnd", 0);
        assertFalse(router.isClassStarted().getValue());
        assertTrue(router.getAwardRecord().isEmpty());

        LPLotteryResultModel lottery = new LPLotteryResultModel();
        emit("getObservableOfLottery", lottery);
        assertSame(lottery, router.getAction2Lottery().getValue());

        LPKVModel open = new LPKVModel();
        open.key = "custom_webpage";
        // The broadcast key is custom_webpage and the JSON carries the student_open_webpage
        // action; only the url is expected to reach the router.
        open.value = JsonParser.parseString("{\"action\":\"student_open_webpage\",\"url\":\"https://example.org/a\"}");
        emit("getObservableOfBroadcast", open);
        assertEquals("https://example.org/a", router.getActionShowWebpage().getValue());
    }

    /** Lotteries go to students only, an answer sheet's end to teachers and assistants only, quizzes to no teacher. */
    @Test
    public void eventsFollowTheUsersRole() {
        RouterViewModel teacher = enter(LPConstants.LPUserType.Teacher).getRouterViewModel();
        emit("getObservableOfLottery", new LPLotteryResultModel());
        emit("getObservableOfCommandLotteryStart", new LPCommandLotteryModel());
        // A teacher is expected to get neither lottery event, yet gets the answer-sheet end.
        assertNull(teacher.getAction2Lottery().getValue());
        assertNull(teacher.getActionCommandLotteryStart().getValue());
        LPComponentDestroyModel destroy = new LPComponentDestroyModel();
        emit("getObservableOfAnswerEnd", destroy);
        assertSame(destroy, teacher.getAnswerEnd().getValue());

        // New subjects for the next user, so the teacher's view model no longer hears these
        // events.
        events.clear();
        state.put("isTeacherOrAssistant", true);
        RouterViewModel assistant = enter(LPConstants.LPUserType.Assistant).getRouterViewModel();
        emit("getObservableOfQuizStart", new LPJsonModel());
        // With isTeacherOrAssistant true, a quiz start is expected to set no quiz status.
        assertNull(assistant.getQuizStatus().getValue());

        events.clear();
        // Clearing state makes isTeacherOrAssistant false again before the student enters.
        state.clear();
        RouterViewModel student = enter(LPConstants.LPUserType.Student).getRouterViewModel();
        emit("getObservableOfAnswerEnd", destroy);
        assertNull(student.getAnswerEnd().getValue());
        LPCommandLotteryModel command = new LPCommandLotteryModel();
        emit("getObservableOfCommandLotteryStart", command);
        assertSame(command, student.getActionCommandLotteryStart().getValue());
    }

    /** A ban with time left adds the user's number, one with none lifts it; the room-wide ban on entering is no change. */
    @Test
    public void forbidChatRules() {
        LiveRoomViewModel viewModel = enter(LPConstants.LPUserType.Student);
        // The live set is returned, so the test can seed it and watch the view model change it.
        Set<String> forbidden = viewModel.getRouterViewModel().getForbidChatUserNums();
        forbidden.add("n2");
        LPResRoomForbidListModel list = new LPResRoomForbidListModel();
        list.userList.add(forbid("n1", 60));
        // n2 was seeded as banned; a duration of 0 is expected to remove it, while n1 with 60 is
        // added.
        list.userList.add(forbid("n2", 0));
        emit("getObservableOfForbidList", list);
        assertEquals(Set.of("n1"), forbidden);

        LPRoomForbidChatResult onEntering = new LPRoomForbidChatResult();
        LPRoomForbidChatResult change = new LPRoomForbidChatResult();
        // The two results are built the same, so what the test relies on is order: the first
        // status is ignored as the one for entering, and the second is published.
        emit("getObservableOfForbidAllChatStatus", onEntering);
        assertNull(viewModel.getForbidChatAllModel().getValue());
        emit("getObservableOfForbidAllChatStatus", change);
        assertSame(change, viewModel.getForbidChatAllModel().getValue());
    }

    private static LPForbidUserModel forbid(String number, long duration) {
        LPForbidUserModel model = new LPForbidUserModel();
        model.number = number;
        model.duration = duration;
        return model;
    }

    /** A student sees how the teacher's camera changed since the last update, once the class has started. */
    @Test
    public void teacherMediaChangesGiveStatus() {
        LiveRoomViewModel viewModel = enter(LPConstants.LPUserType.Student);
        emit("getObservableOfMediaChange", media(true, true));
        // isClassStarted is false, so a media change is expected to publish nothing.
        assertNull(viewModel.getMediaStatus().getValue());
        state.put("isClassStarted", true);
        emit("getObservableOfMediaChange", media(true, true));
        // Trace: the first change after start gives VIDEO_AUDIO_ON, audio turning off gives
        // AUDIO_CLOSE, and audio back on gives AUDIO_ON, so each status is computed against the
        // previous update.
        assertEquals(LiveRoomViewModel.MediaStatus.VIDEO_AUDIO_ON, viewModel.getMediaStatus().getValue());
        emit("getObservableOfMediaChange", media(true, false));
        assertEquals(LiveRoomViewModel.MediaStatus.AUDIO_CLOSE, viewModel.getMediaStatus().getValue());
        emit("getObservableOfMediaChange", media(true, true));
        assertEquals(LiveRoomViewModel.MediaStatus.AUDIO_ON, viewModel.getMediaStatus().getValue());
    }

    private static LPMediaModel media(boolean video, boolean audio) {
        LPMediaModel model = new LPMediaModel();
        // User "1" as teacher, whose id matches the presenter id emitted in the last test.
        model.user = user("1", LPConstants.LPUserType.Teacher);
        model.videoOn = video;
        model.audioOn = audio;
        return model;
    }

    /** A quiz is answered only while it has an id, no solution and no end flag. */
    @Test
    public void quizResponseOnlyForOpenUnansweredQuiz() {
        RouterViewModel router = enter(LPConstants.LPUserType.Student).getRouterViewModel();
        // Each case is expected to be rejected: an empty quiz id, a solution with entries, and an
        // end flag of 1.
        for (String data : List.of(
                "{\"quiz_id\":\"\",\"end_flag\":0}",
                "{\"quiz_id\":\"q1\",\"solution\":{\"1\":\"A\"},\"end_flag\":0}",
                "{\"quiz_id\":\"q1\",\"end_flag\":1}")) {
            emit("getObservableOfQuizRes", quiz(data));
            assertNull(data, router.getQuizStatus().getValue());
        }
        // An empty solution object counts as no solution, so this quiz is answered.
        LPJsonModel open = quiz("{\"quiz_id\":\"q1\",\"solution\":{},\"end_flag\":0}");
        emit("getObservableOfQuizRes", open);
        assertEquals(RouterViewModel.QuizStatus.RES, router.getQuizStatus().getValue().getFirst());
        assertSame(open, router.getQuizStatus().getValue().getSecond());
    }

    private static LPJsonModel quiz(String data) {
        LPJsonModel model = new LPJsonModel();
        model.data = (JsonObject) JsonParser.parseString(data);
        return model;
    }

    /** The presenter's stream is their main camera, else a stream of theirs with audio and video off; no presenter is an empty id. */
    @Test
    public void presenterStreamIsTheirMainCameraElseTheirShare() {
        TestScheduler clock = new TestScheduler();
        // Computation-scheduler time is virtual, so presenter changes only come through once the
        // clock is moved forward one second.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            RouterViewModel router = enter(LPConstants.LPUserType.Student).getRouterViewModel();
            // This subscription is what asks for the presenter-change events pushed below.
            new SpeakViewModel(router).subscribe();
            LPMediaModel share = media(true, true);
            share.mediaSourceType = LPConstants.MediaSourceType.MainScreenShare;
            LPMediaModel camera = media(true, false);
            // The share is listed first, yet the camera with default source type is expected to be
            // chosen.
            state.put("getSpeakQueueList", List.of(share, camera));

            // Pushed directly rather than through emit, because the clock has to advance before
            // the looper is drained.
            events.get("getObservableOfPresenterChange").onNext("1");
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(camera, router.getNotifyPresenterChange().getValue().getSecond());

            state.put("getSpeakQueueList", List.of(share));
            events.get("getObservableOfPresenterChange").onNext("1");
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            LPMediaModel fallback = (LPMediaModel) router.getNotifyPresenterChange().getValue().getSecond();
            assertEquals("1", router.getNotifyPresenterChange().getValue().getFirst());
            // With only the share left, the result is expected to be another model for the same
            // user with audio and video off.
            assertSame(share.user, fallback.user);
            assertFalse(fallback.videoOn || fallback.audioOn);

            events.get("getObservableOfPresenterChange").onNext("");
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("", router.getNotifyPresenterChange().getValue().getFirst());
        } finally {
            // Restores the real schedulers so other tests are not left on the virtual clock.
            RxJavaPlugins.reset();
        }
    }
}
