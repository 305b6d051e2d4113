/*
 * Checks OrderPayA, which loads an existing order by its orderId extra and pays it, against a
 * Backend that serves responses from src/test/resources/screens/pay. The screen fills in
 * asynchronously, so the tests poll: they idle the main looper and sleep in 20 ms steps, for at
 * most 10 s, until the expected text appears. The first test follows the order from display
 * through choosing the payment, submitting and the bridge callback to a failed payment. The second
 * calls the agreement bridge from a separate thread and checks that the tip toast reaches the main
 * thread.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderPayATest {

    @Test
    public void showsTheOrderAndAnUnpaidAlipayPaymentFails() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/screens/pay"));
        Intent intent = new Intent().putExtra("orderId", "O8801").putExtra("type", "1");
        OrderPayA screen = Robolectric.buildActivity(OrderPayA.class, intent).setup().get();
        // This deadline bounds the polling loop, and the assertion after the loop reports the
        // actual text if time runs out.
        long end = System.currentTimeMillis() + 10000;
        TextView total = screen.findViewById(R.id.really_price);
        while (!"¥398.0".equals(total.getText().toString()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("¥398.0", total.getText().toString());
        assertEquals("总优惠：¥40.0", ((TextView) screen.findViewById(R.id.coupon_prices)).getText().toString());
        // The first recorded request is the order lookup, and it carries the orderId extra as the
        // parameter orderid.
        assertEquals("O8801", backend.requests().get(0).params.get("orderid"));

        screen.findViewById(R.id.alipay_layout).performClick();
        // Utils.isFastDoubleClick drops a submit within 4 s of the last one taken anywhere.
        SystemClock.sleep(600);
        // SystemClock.sleep advances Robolectric's clock and Thread.sleep waits 4.1 s of real
        // time, so the submit falls outside the 4 s window whichever clock the check reads.
        Thread.sleep(4100);
        screen.findViewById(R.id.submit).performClick();
        // The agreement page calls back through its JavaScript bridge when the user agrees to pay.
        screen.new JsInteration().android_ok("{\"type\":\"2\"}");
        // The payment request and its result arrive asynchronously, so the toast is polled in the
        // same way as the total.
        end = System.currentTimeMillis() + 10000;
        while (!"支付失败".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The second request is the payment call, which puts the order id in the path rather than
        // in the parameters.
        assertEquals("/OpenPay/alipay_url/orderid/O8801", backend.requests().get(1).path);
        // A failed payment starts no activity here, so the screen stays on the order.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** The agreement page's bridge runs on its own thread: its pay call still shows the "install WeChat" tip, on the main thread. */
    @Test
    public void agreeingToPayFromTheBridgeThreadShowsTheWeChatTip() throws Exception {
        Backend.start(new File("src/test/resources/screens/pay"));
        OrderPayA screen = Robolectric.buildActivity(OrderPayA.class, new Intent().putExtra("orderId", "O8801").putExtra("type", "1")).setup().get();
        // An exception thrown on another thread would not fail the test, so the handler stores it
        // in this array and it is asserted after join.
        Throwable[] thrown = new Throwable[1];
        Thread bridge = new Thread(() -> screen.new JsInteration().android_ok("{\"type\":\"2\"}"));
        bridge.setUncaughtExceptionHandler((t, e) -> thrown[0] = e);
        bridge.start();
        bridge.join();
        // Anything the bridge call posted to the main thread runs here, before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(thrown[0]);
        // The tip is read from the toast_text view in the custom toast layout, not from the
        // toast's plain text.
        assertEquals("请安装微信客户端", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
    }
}
