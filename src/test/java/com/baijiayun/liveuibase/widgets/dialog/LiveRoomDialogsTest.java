/*
 * Robolectric tests for two live-room dialogs. The line-switch dialog is a fragment: it is
 * configured through setters and shown through the activity's fragment manager. The confirm dialog
 * is built with chained setters and shown directly. Each test shows its dialog and drains the main
 * looper so that pending work runs. It then finds views by id, clicks a button, and checks both
 * the reported value and that the dialog closed.
 */
package com.baijiayun.liveuibase.widgets.dialog;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baijiayun.liveuibase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomDialogsTest {

    /** The line-switch dialog lists the lines, the first as primary, and a pick reports its index and closes. */
    @Test
    public void cdnSwitchReportsPickedLine() {
        // setupActivity takes the activity through create, start and resume, so its fragment
        // manager can commit the dialog's show.
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<Integer> picked = new ArrayList<>();
        CDNSwitchDialog dialog = new CDNSwitchDialog();
        // Three lines, with index 1 preselected. Indices are zero-based, so the check below looks
        // at the second button.
        dialog.setCount(3);
        dialog.setIndex(1);
        dialog.setItemClickListener(picked::add);
        dialog.show(activity.getSupportFragmentManager(), "cdn");
        // The show commits a fragment transaction that runs later; idling the main looper runs it,
        // so getDialog() and its views exist.
        shadowOf(Looper.getMainLooper()).idle();

        RadioGroup group = dialog.getDialog().findViewById(R.id.radio_group);
        assertEquals(3, group.getChildCount());
        assertEquals(activity.getString(R.string.bjy_live_cdn, 1, activity.getString(R.string.bjy_live_cdn_primary)),
                ((RadioButton) group.getChildAt(0)).getText().toString());
        assertTrue(((RadioButton) group.getChildAt(1)).isChecked());
        // Preselecting a line with setIndex does not call the listener.
        assertTrue(picked.isEmpty());

        ((RadioButton) group.getChildAt(2)).performClick();
        // Idle again so the dismissal triggered by the click has finished before isAdded is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the third button reports the zero-based index 2.
        assertEquals(List.of(2), picked);
        assertFalse(dialog.isAdded());
    }

    /** A two-button confirm dialog shows its texts, and the positive button calls back and closes. */
    @Test
    public void commonDialogPositiveCallsBack() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // A one-element array lets the lambda store the button value it receives.
        int[] which = {0};
        CommonDialog dialog = new CommonDialog(activity, CommonDialog.ChoiceMode.Double_Red)
                .setMainDisplayText("End the class?")
                .setNegative("Cancel", null)
                .setPositive("End", (d, w) -> which[0] = w);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("End the class?", ((TextView) dialog.findViewById(R.id.bjysc_base_dialog_main_display)).getText().toString());
        // In Double_Red mode the blue positive button is hidden and the red one carries the
        // positive text.
        assertEquals(View.GONE, dialog.findViewById(R.id.bjysc_base_dialog_positive_blue).getVisibility());
        TextView red = dialog.findViewById(R.id.bjysc_base_dialog_positive_red);
        assertEquals("End", red.getText().toString());
        // No subtitle was set, so its view stays hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.bjysc_base_dialog_subtitle).getVisibility());

        red.performClick();
        // The positive listener receives Dialog.BUTTON_POSITIVE as its which argument.
        assertEquals(Dialog.BUTTON_POSITIVE, which[0]);
        assertFalse(dialog.isShowing());
    }
}
