/*
 * Drives the face-to-face course screens under Robolectric: the stage list of
 * FaceToFaceDetailActivity, then AppointmentDetailsActivity built from the intent that list
 * starts. Each test starts a Backend, builds an activity from an Intent carrying the ids the
 * screen reads, and waits until loaded text or views appear before acting. Assertions read started
 * intents, the last request the Backend recorded, whether the activity is finishing, and the
 * latest dialog or popup. The three appointment-only tests pass the same four extras and differ
 * only in the folder the Backend is started from.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvobex.login.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.AppRun;
import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FaceToFaceDetailActivityTest {

    @Test
    public void aStageShowsItsShiftsAndBookingOneCompletesTheAppointment() throws Exception {
        // The returned Backend is kept because the booking request it records is checked at the
        // end.
        Backend backend = StandIn.start("facetoface");
        Intent open = new Intent().putExtra("goods_sn", "G1").putExtra("tabAt", "1");
        // Rows are not yet present right after setup, so the next wait checks that the list exists
        // and has at least one child before the first row is read.
        FaceToFaceDetailActivity detail = Robolectric.buildActivity(FaceToFaceDetailActivity.class, open).setup().get();
        StandIn.until(() -> detail.findViewById(R.id.el_list) != null
                && ((ExpandableListView) detail.findViewById(R.id.el_list)).getChildCount() > 0);
        ExpandableListView stages = detail.findViewById(R.id.el_list);
        assertEquals("基础阶段", ((TextView) stages.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // Expanding group 0 adds its shift rows after the group row, so once there is more than
        // one child, child 1 is the first shift.
        stages.expandGroup(0);
        StandIn.until(() -> stages.getChildCount() > 1);
        TextView book = stages.getChildAt(1).findViewById(R.id.tv_make_an_appointment);
        assertEquals("预约", book.getText().toString());
        book.performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue, so each started
        // activity can be read only once this way.
        Intent shift = shadowOf(detail).getNextStartedActivity();
        assertEquals("A1", shift.getStringExtra("apply_id"));

        // The intent started by the booking tap is reused as is, so the appointment screen gets
        // the apply_id "A1" asserted above.
        AppointmentDetailsActivity appointment = Robolectric.buildActivity(AppointmentDetailsActivity.class, shift).setup().get();
        StandIn.until(() -> "海淀".equals(((TextView) appointment.findViewById(R.id.tv_Address)).getText().toString()));
        appointment.findViewById(R.id.tv_Change_shift).performClick();
        // peekNextStartedActivity leaves the intent queued, so the wait does not consume it before
        // the next line reads it.
        StandIn.until(() -> shadowOf(appointment).peekNextStartedActivity() != null);
        assertEquals(Appointment_CompletedActivity.class.getName(), shadowOf(appointment).getNextStartedActivity().getComponent().getClassName());
        // The newest recorded request is taken as the booking, because the change-shift tap is the
        // last action that reaches the backend.
        Backend.Request booked = backend.requests().get(backend.requests().size() - 1);
        assertEquals("/MsCourse/clickToMakeAnAppointment", booked.path);
        assertEquals("A1", booked.params.get("apply_id"));
    }

    /** Back with the accommodation edited and not saved asks first; the screen stays until 退出. */
    @Test
    public void backWithUnsavedAccommodationAsksBeforeLeaving() throws Exception {
        Backend.start(new File("src/test/resources/screens/appointment"));
        // Extras state "2" and Is_appoint "2" open an existing booking; the wait below holds until
        // tv_Modify_edit is visible, which means the edit controls are ready.
        Intent open = new Intent().putExtra("state", "2").putExtra("Is_appoint", "2").putExtra("apply_id", "A1").putExtra("schedule_id", "S1");
        AppointmentDetailsActivity appointment = Robolectric.buildActivity(AppointmentDetailsActivity.class, open).setup().get();
        StandIn.until(() -> appointment.findViewById(R.id.tv_Modify_edit).getVisibility() == View.VISIBLE);
        appointment.findViewById(R.id.tv_Edit).performClick();
        appointment.findViewById(R.id.tv_Accommodation_no).performClick();

        // Both the down and the up event are sent, so a back handler on either one runs.
        appointment.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        appointment.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // After back, the activity must still be open; only the dialog's left button,
        // tv_dialog_left, finishes it.
        assertFalse(appointment.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_left).performClick();
        assertTrue(appointment.isFinishing());
    }

    /** A booking without accommodation and with no room type shows 不住宿 chosen. */
    @Test
    public void aBookingWithoutARoomTypeShowsItsAccommodation() throws Exception {
        Backend.start(new File("src/test/resources/screens/appointment_noroom"));
        Intent open = new Intent().putExtra("state", "2").putExtra("Is_appoint", "2").putExtra("apply_id", "A1").putExtra("schedule_id", "S1");
        AppointmentDetailsActivity appointment = Robolectric.buildActivity(AppointmentDetailsActivity.class, open).setup().get();
        StandIn.until(() -> "海淀".equals(((TextView) appointment.findViewById(R.id.tv_Address)).getText().toString()));
        // The chosen state is read through the text colour: the no-accommodation option must show
        // the resolved white colour.
        assertEquals(appointment.getResources().getColor(R.color.white), ((TextView) appointment.findViewById(R.id.tv_Accommodation_no)).getCurrentTextColor());
    }

    /** The confirmed cancel is sent and the screen closes; its answer opens no second cancel popup. */
    @Test
    public void aConfirmedCancelClosesTheScreenWithoutAnotherPopup() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/screens/appointment"));
        Intent open = new Intent().putExtra("state", "2").putExtra("Is_appoint", "2").putExtra("apply_id", "A1").putExtra("schedule_id", "S1");
        AppointmentDetailsActivity appointment = Robolectric.buildActivity(AppointmentDetailsActivity.class, open).setup().get();
        StandIn.until(() -> "海淀".equals(((TextView) appointment.findViewById(R.id.tv_Address)).getText().toString()));
        appointment.findViewById(R.id.tv_Cancel_reservation).performClick();
        // The cancel popup is looked up through the application's shadow and may appear only after
        // the click has been handled, so the test waits for it.
        StandIn.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow cancel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // bt_go confirms the cancel inside the popup's own content view.
        cancel.getContentView().findViewById(R.id.bt_go).performClick();
        AppRun.settle(appointment);

        assertTrue(appointment.isFinishing());
        // The last recorded request must carry front = "2".
        assertEquals("2", backend.requests().get(backend.requests().size() - 1).params.get("front"));
        // assertSame proves the latest popup is still the cancel popup itself, so handling the
        // cancel's answer created no new one.
        assertSame(cancel, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
