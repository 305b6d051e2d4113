/*
 * Builds a HomeAdapter over two campus names and checks that tapping a row returns its name to the
 * host activity as the result.
 */
package com.selvobex.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvobex.entity.LocationE;
import com.selvobex.jinyingjie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HomeAdapterTest {

    @Test
    public void tappedCampusGoesBackToTheCallerWithTheCampusResultCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocationE.CampusBean campus = new LocationE.CampusBean();
        campus.setCampus(Arrays.asList("东城校区", "西城校区"));
        HomeAdapter adapter = new HomeAdapter(activity, campus, 1);

        // Position 1 is the second campus, 西城校区.
        View row = adapter.getView(1, null, new FrameLayout(activity));
        assertEquals("西城校区", ((TextView) row.findViewById(R.id.tv_home_place)).getText().toString());
        row.performClick();

        // The row's click sets result code 2 on the activity and puts the campus name under
        // "dizhi".
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals("西城校区", shadowOf(activity).getResultIntent().getStringExtra("dizhi"));
    }
}
