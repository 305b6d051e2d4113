package com.selvobex.city;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.jinyingjie.BranchSchoolActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.login.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CityChoiceTest {

    /**
     * Pager pages are created lazily, and list rows are bound only after layout. Clicking before
     * the row's holder exists would dereference null, so the wait covers both.
     */
    private static void pick(Dialog picker, int page, int row) throws InterruptedException {
        androidx.viewpager.widget.ViewPager pager = picker.findViewById(R.id.viewpager);
        StandIn.until(() -> pager.getChildCount() > page
                && ((RecyclerView) pager.getChildAt(page).findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(row) != null);
        RecyclerView list = pager.getChildAt(page).findViewById(R.id.recyclerview);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** Opens the city picker once the cities are in and chooses 广东, 深圳. */
    private static Dialog chooseShenzhen(Backend backend, BranchSchoolActivity screen) throws InterruptedException {
        // The picker has nothing to show until the city list request has been made.
        StandIn.until(() -> backend.requests().stream().anyMatch(r -> r.path.endsWith("Face/getCourseCityV2")));
        // The click is repeated inside the poll, because a click that lands before the data is
        // ready may not open the picker. The poll stops once the latest dialog is an
        // AreaPickerView.
        StandIn.until(() -> {
            screen.findViewById(R.id.choicecity).performClick();
            return ShadowDialog.getLatestDialog() instanceof AreaPickerView;
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        // Row 1 of the province page, then row 1 of the city page.
        pick(picker, 0, 1);
        pick(picker, 1, 1);
        return picker;
    }

    private static void reopen(BranchSchoolActivity screen, Dialog picker) throws InterruptedException {
        StandIn.until(() -> {
            screen.findViewById(R.id.choicecity).performClick();
            return picker.isShowing();
        });
    }

    @Test
    public void choosingACityShowsItAndReloadsTheListForIt() throws Exception {
        Backend backend = StandIn.start("city");
        BranchSchoolActivity screen = Robolectric.buildActivity(BranchSchoolActivity.class).setup().get();
        Dialog picker = chooseShenzhen(backend, screen);

        // Choosing a city closes the picker.
        assertFalse(picker.isShowing());
        assertEquals("深圳", ((TextView) screen.findViewById(R.id.city_name)).getText().toString());
        // The list reload is recognised by its "place" parameter carrying the chosen city.
        StandIn.until(() -> backend.requests().stream().anyMatch(r -> "深圳".equals(r.params.get("place"))));
    }

    @Test
    public void reopeningAfterSwitchingToAProvinceWithFewerCitiesShowsTheChosenCities() throws Exception {
        Backend backend = StandIn.start("city");
        BranchSchoolActivity screen = Robolectric.buildActivity(BranchSchoolActivity.class).setup().get();
        Dialog picker = chooseShenzhen(backend, screen);

        // reopen polls picker.isShowing(), so the same dialog instance comes back rather than a
        // new one.
        reopen(screen, picker);
        // Row 0 of the provinces only browses another province. iv_btn then closes the picker, as
        // the next assertion confirms.
        pick(picker, 0, 0);
        picker.findViewById(R.id.iv_btn).performClick();
        assertFalse(picker.isShowing());
        reopen(screen, picker);
        androidx.viewpager.widget.ViewPager pager = picker.findViewById(R.id.viewpager);
        // On reopening, city row 1 must still be the chosen city with its index letter. The city
        // page must reflect the choice, not the province last browsed.
        StandIn.until(() -> pager.getChildCount() > 1
                && ((RecyclerView) pager.getChildAt(1).findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(1) != null);
        View row = ((RecyclerView) pager.getChildAt(1).findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("深圳", ((TextView) row.findViewById(R.id.textview)).getText().toString());
        assertEquals("S", ((TextView) row.findViewById(R.id.city_abc)).getText().toString());
    }
}
