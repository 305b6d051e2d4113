/*
 * Tests AddAddressActivity's save checks and its area picker against a Backend serving the
 * "screens/address" files. The save test fills the form step by step, and each save click produces
 * the next toast. It then picks province, city and district through pickFirst before the request
 * finally goes out. pickFirst and row both measure and lay out the dialog's RecyclerView at 1000 x
 * 1000, so that view holders exist to click.
 */
package com.selvobex.jinyingjie;

import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static com.selvobex.jinyingjie.ScreenSteps.until;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddAddressActivityTest {

    /**
     * Returns null while no toast has shown; otherwise the text of the toast_text view in the
     * toast's layout.
     */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** Taps the first row of the picker's list once the stand-in's answer has filled it. */
    private static void pickFirst(int list) throws InterruptedException {
        // Waits until the newest dialog's list, named by id, has an adapter.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().<RecyclerView>findViewById(list).getAdapter() != null);
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 1000);
        // Clicks the area_name text of row 0, not the row view itself.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.area_name).performClick();
    }

    @Test
    public void checksTheFormAndTheExamPlaceThenSavesThePickedArea() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/screens/address"));
        AddAddressActivity screen = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        View save = screen.findViewById(R.id.save_address);
        ((EditText) screen.findViewById(R.id.edit_name)).setText("李明");
        ((EditText) screen.findViewById(R.id.edit_num)).setText("13812345678");
        EditText street = screen.findViewById(R.id.edit_address);

        street.setText("天河路");
        save.performClick();
        assertEquals("详细地址输入不得少于五个字", toast());

        street.setText("天河路385号");
        // A 600 ms pause separates this save click from the previous one.
        SystemClock.sleep(600);
        save.performClick();
        // With the longer street the check moves on, and the missing area is reported.
        assertEquals("选择省市区", toast());

        screen.findViewById(R.id.et_province).performClick();
        pickFirst(R.id.area_Province);
        pickFirst(R.id.area_shi);
        pickFirst(R.id.area_qu);
        // After three picks, et_province holds the province, city and district names separated by
        // spaces.
        assertEquals("广东省 广州市 天河区", ((TextView) screen.findViewById(R.id.et_province)).getText().toString());

        SystemClock.sleep(600);
        save.performClick();
        assertEquals("请选择考试地址", toast());
        // No address request goes out while any check fails.
        assertTrue(backend.requests().stream().noneMatch(r -> r.path.startsWith("/info/addAddressForApp")));

        // The exam place is the delivery address: the switch animates into its checked state.
        SwitchButton sameForExam = screen.findViewById(R.id.select_imgs);
        sameForExam.setChecked(true);
        SystemClock.sleep(600);
        // The wait confirms the switch reports checked before save is clicked.
        until(sameForExam::isChecked);
        save.performClick();
        until(() -> "添加成功".equals(toast()));
        // The last recorded request is the save. Its ids are those of the first province, city and
        // district, and exam_address repeats the et_province text because the switch is on.
        Backend.Request sent = backend.requests().get(backend.requests().size() - 1);
        assertEquals("/info/addAddressForApp", sent.path);
        assertEquals("44", sent.params.get("province_id"));
        assertEquals("4401", sent.params.get("city_id"));
        assertEquals("440106", sent.params.get("district_id"));
        assertEquals("天河路385号", sent.params.get("receipt_address"));
        assertEquals("广东省 广州市 天河区", sent.params.get("exam_address"));
        // A successful save finishes the screen.
        assertTrue(screen.isFinishing());
    }

    /** Scrolls the picker's list (each row is as high as the list) to the row and lays it out. */
    private static TextView row(RecyclerView rows, int position) {
        // Each row is as tall as the list, so scrolling to the position before layout is what
        // creates that row's holder.
        rows.scrollToPosition(position);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 1000);
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.area_name);
    }

    /** A second province tapped after the first: only the second shows in the picked colour. */
    @Test
    public void onlyTheLastTappedProvinceShowsPicked() throws Exception {
        Backend.start(new File("src/test/resources/screens/address"));
        AddAddressActivity screen = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        screen.findViewById(R.id.et_province).performClick();
        pickFirst(R.id.area_Province);
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.area_Province);
        row(rows, 1).performClick();
        // Row 0 must be back at 0xFF333333, and only row 1 shows 0xFFF25514.
        assertEquals(0xFF333333, row(rows, 0).getCurrentTextColor());
        assertEquals(0xFFF25514, row(rows, 1).getCurrentTextColor());
    }
}
