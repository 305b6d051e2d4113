/*
 * Opens the group-buy page for live 701. It checks that the goods info from the groupbooking
 * Backend fills in the name, price and group size, and which request fetched it.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.widget.TextView;

import com.selvobex.jinyingjie.group_booking.Group_Booking_JinyingA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.Backend;

import static com.selvobex.jinyingjie.ScreenSteps.until;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class Group_Booking_JinyingATest {

    /** A live with group offers opens its group-buy page: the live, its group price and group size. */
    @Test
    public void showsTheLiveWithItsGroupOffer() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/screens/groupbooking"));
        Group_Booking_JinyingA screen = Robolectric.buildActivity(Group_Booking_JinyingA.class, new Intent()
                .putExtra("id", "701").putExtra("title", "护士资格直播班").putExtra("source", "直播列表")).setup().get();
        // The page counts as loaded once goods_name equals the title extra. The price and group
        // size are read after that.
        until(() -> "护士资格直播班".equals(((TextView) screen.findViewById(R.id.goods_name)).getText().toString()));
        // The price is shown with a ¥ sign and two decimals.
        assertEquals("¥480.00", ((TextView) screen.findViewById(R.id.now_price)).getText().toString());
        assertEquals("3人拼团", ((TextView) screen.findViewById(R.id.pt_num)).getText().toString());
        assertEquals("/shop/goodsInfoForApp", backend.requests().get(0).path);
        assertEquals("701", backend.requests().get(0).params.get("id"));
        // Besides the id from the extras, the request names the goods type jinyingLive.
        assertEquals("jinyingLive", backend.requests().get(0).params.get("type"));
    }
}
