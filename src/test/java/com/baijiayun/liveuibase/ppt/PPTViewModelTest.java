/*
 * Tests PPTViewModel against a LiveRoom built as a dynamic proxy. The state map supplies answers
 * by method name, every void call is logged in calls, and the listener passed to requestSpeakApply
 * is kept in countDown so the test can fire countdown ticks and timeouts itself. RouterViewModel
 * is built directly on that proxy, and toast drains the main looper before reading, so posted
 * values are visible. State lives for the whole test, so entries put before a later enter call
 * also apply to the new view model.
 */
package com.baijiayun.liveuibase.ppt;

import android.os.Looper;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.listener.OnSpeakApplyCountDownListener;
import com.baijiayun.livecore.models.LPAdminAuthModel;
import com.baijiayun.livecore.models.LPUserModel;
import com.baijiayun.livecore.ppt.PPTView;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.BaseUIConstant;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;
import com.baijiayun.liveuibase.widgets.toolbar.ShapeChangeData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PPTViewModelTest {

    /** What the room answers, by getter name; other booleans are false, events never come. */
    private final Map<String, Object> state = new HashMap<>();
    /** The room's speak-queue calls, by name. */
    private final List<String> calls = new ArrayList<>();
    /**
     * Null until the view model calls requestSpeakApply; each new request replaces it with the
     * newest listener.
     */
    private OnSpeakApplyCountDownListener countDown;

    @SuppressWarnings("unchecked")
    private <T> T room(Class<T> type) {
        // The rules are checked in order: capture the listener, log the call, use a state entry,
        // build a proxy for the library's own interfaces, give a subject for RxJava types, and
        // otherwise return false or null. State is keyed only by method name, so an entry also
        // answers the same-named method on any nested proxy.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            String name = m.getName();
            if (name.equals("requestSpeakApply")) countDown = (OnSpeakApplyCountDownListener) a[0];
            // Void methods of every proxied interface are logged, so the exact-list check in
            // raiseHandCycle also shows that no other void call was made.
            if (m.getReturnType() == void.class) calls.add(name);
            if (state.containsKey(name)) return state.get(name);
            // A fresh nested proxy is built on every call, but all of them share this test's state
            // and calls.
            if (m.getReturnType().isInterface() && m.getReturnType().getName().startsWith("com.baijiayun")) return room(m.getReturnType());
            // Each call gets a new PublishSubject that nothing emits on, so room events never
            // arrive.
            if (m.getReturnType().getName().startsWith("io.reactivex")) return PublishSubject.create();
            return m.getReturnType() == boolean.class ? false : null;
        });
    }

    private PPTViewModel enter(LPConstants.LPUserType type) {
        LPUserModel user = new LPUserModel();
        user.userId = "7";
        user.type = type;
        state.put("getCurrentUser", user);
        RouterViewModel router = new RouterViewModel();
        router.setLiveRoom(room(LiveRoom.class));
        return new PPTViewModel(router);
    }

    private Integer toast(PPTViewModel viewModel) {
        // Values reach the LiveData through the main looper, so it is drained before getValue is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return viewModel.getShowToastMessage().getValue();
    }

    /** The hand goes up only in class, waits for the teacher, comes down when pressed again or when the time is up. */
    @Test
    public void raiseHandCycle() {
        PPTViewModel viewModel = enter(LPConstants.LPUserType.Student);

        viewModel.speakApply();
        // isClassStarted has no entry yet and defaults to false, so the first press is refused.
        assertEquals(Integer.valueOf(R.string.live_hand_up_error), toast(viewModel));
        assertEquals(0, status(viewModel));

        state.put("isClassStarted", true);
        state.put("getForbidRaiseHandStatus", true);
        viewModel.speakApply();
        assertEquals(Integer.valueOf(R.string.live_forbid_raise_hand), toast(viewModel));
        assertEquals(0, status(viewModel));

        state.put("getForbidRaiseHandStatus", false);
        viewModel.speakApply();
        assertEquals(1, status(viewModel));
        assertEquals(Integer.valueOf(R.string.live_waiting_speak_apply_agree), toast(viewModel));
        // The room reports 10 and 30, and the test expects the pair (20, 30): 30 minus 10 as the
        // first value, with the total 30 as the second.
        countDown.onTimeCountDown(10, 30);
        assertEquals(new Pair<>(20, 30), viewModel.getShowSpeakApplyCountDown().getValue());
        // A second press while waiting cancels the request, which adds cancelSpeakApply to the
        // log.
        viewModel.speakApply();
        assertEquals(0, status(viewModel));
        assertEquals(List.of("requestSpeakApply", "cancelSpeakApply"), calls);

        // Raising again calls requestSpeakApply once more and replaces countDown, so the timeout
        // below goes to the new request.
        viewModel.speakApply();
        countDown.onTimeOut();
        assertEquals(0, status(viewModel));
        assertEquals(Integer.valueOf(R.string.live_media_speak_apply_timeout), toast(viewModel));
    }

    private static int status(PPTViewModel viewModel) {
        // Unboxes the LiveData value, so it throws if the status was never set.
        return viewModel.getRouterViewModel().getSpeakApplyStatus().getValue();
    }

    /** Drawing needs the slides, an assistant needs the painter right, and a student may only stop drawing before class. */
    @Test
    public void drawingChecks() {
        // The Doodle shape in ShapeMode is the start-drawing request; Normal mode with no shape is
        // the stop request.
        ShapeChangeData draw = new ShapeChangeData(BaseUIConstant.SelectSrc.Brush, LPConstants.PPTEditMode.ShapeMode, LPConstants.ShapeType.Doodle);
        ShapeChangeData stop = new ShapeChangeData(BaseUIConstant.SelectSrc.Brush, LPConstants.PPTEditMode.Normal, null);

        PPTViewModel student = enter(LPConstants.LPUserType.Student);
        // No PPTView is set yet, so the generic can't-draw toast is expected before any class
        // check.
        student.changeDrawing(draw);
        assertEquals(Integer.valueOf(R.string.live_cant_draw), toast(student));
        student.getRouterViewModel().getPptViewData().setValue(new PPTView(RuntimeEnvironment.getApplication()));
        student.changeDrawing(draw);
        assertEquals(Integer.valueOf(R.string.live_cant_draw_class_not_start), toast(student));
        assertNull(student.getRouterViewModel().getActionNavigateToPPTDrawing().getValue());
        // Stopping is let through before class and is passed on unchanged as the navigation value.
        student.changeDrawing(stop);
        assertSame(stop, student.getRouterViewModel().getActionNavigateToPPTDrawing().getValue());

        // The same LPAdminAuthModel instance is returned on every call, so setting its painter
        // flag later changes what the next check sees.
        state.put("getAdminAuth", new LPAdminAuthModel());
        // isClassStarted is still false, yet the assistant's draw is expected to be accepted once
        // painter is set, so the class-start check applies to students only.
        state.put("isTeacherOrAssistant", true);
        PPTViewModel assistant = enter(LPConstants.LPUserType.Assistant);
        assistant.getRouterViewModel().getPptViewData().setValue(new PPTView(RuntimeEnvironment.getApplication()));
        assistant.changeDrawing(draw);
        assertEquals(Integer.valueOf(R.string.live_room_paint_permission_forbid), toast(assistant));
        ((LPAdminAuthModel) state.get("getAdminAuth")).painter = true;
        assistant.changeDrawing(draw);
        assertSame(draw, assistant.getRouterViewModel().getActionNavigateToPPTDrawing().getValue());
    }
}
