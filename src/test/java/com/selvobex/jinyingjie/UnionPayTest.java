/*
 * Sets the app's UMENG_CHANNEL meta-data to vivo, opens the pay screen for a question-bank item
 * (goodsType 5) and submits. The screen then requests vivo order info, finishes, and opens the
 * order list with type 1. The recorded requests show the order id sent and the item id 88
 * committed to /shop/commitTikuOrder.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.SystemClock;

import com.selvobex.login.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On the "vivo" channel the pay screen pays through the union SDK, whose stand-in answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class UnionPayTest {

    @Test
    public void unpaidAnswerLeadsToTheOrderList() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/accounts/unionpay"));
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Writes into Robolectric's mutable package info, which must happen before the pay screen
        // is built so that it reads vivo as the channel.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("UMENG_CHANNEL", "vivo");
        Intent start = new Intent(app, PayActivity.class).putExtra("goodsType", 5)
                .putExtra("tkId", "88").putExtra("tkMatchId", "9").putExtra("tkName", "题库会员").putExtra("tkPrice", "39.00");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, start).setup().get();
        // StandIn.until idles the looper in 100 ms steps until the backend has recorded at least
        // three requests from the screen's loading.
        StandIn.until(() -> backend.requests().size() >= 3);
        // Moves Robolectric's clock on 1.1 s before the submit click.
        SystemClock.sleep(1100);

        pay.findViewById(R.id.submit).performClick();
        // Waiting on isFinishing covers the network round trips that follow the submit.
        StandIn.until(pay::isFinishing);
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderListA.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("type"));
        // findFirst().get() throws NoSuchElementException if no vivo order request was recorded.
        Backend.Request order = backend.requests().stream().filter(r -> r.path.endsWith("getViVoOrderInfo")).findFirst().get();
        assertEquals("tk-order-5", order.params.get("order_id"));
        // The committed order carries the tkId extra, 88, as its id param.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals("/shop/commitTikuOrder") && "88".equals(r.params.get("id"))));
    }
}
