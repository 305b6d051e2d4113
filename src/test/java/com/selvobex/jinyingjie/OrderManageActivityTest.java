/*
 * Goes from the order hub to the order list. The my_order button must start OrderListA, which is
 * then built from that same Intent; it must show 我的订单 and ask for the orders of type ever.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.AppRun;
import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderManageActivityTest {

    /** The order hub's "my orders" opens the order list, which asks the stand-in for all orders. */
    @Test
    public void myOrdersOpensTheOrderList() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/lists"));
        OrderManageActivity hub = Robolectric.buildActivity(OrderManageActivity.class).setup().get();
        hub.findViewById(R.id.my_order).performClick();
        // getNextStartedActivity returns the Intent the hub tried to start, and the list is built
        // from it by hand.
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(OrderListA.class.getName(), next.getComponent().getClassName());

        OrderListA orders = Robolectric.buildActivity(OrderListA.class, next).setup().get();
        AppRun.settle(orders);
        assertTrue(AppRun.texts(orders).contains("我的订单"));
        // Passes when any request to /info/showMyOrderInfo has type ever; other requests may be
        // sent too.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals("/info/showMyOrderInfo") && "ever".equals(r.params.get("type"))));
    }
}
