/*
 * Tests OrderListA against a Backend serving the "lists" resources: the order texts, the type
 * parameter of the request, the tap on an unpaid order, and two countdowns. AppRun.settle runs
 * after setup and before the list is read. Where rows are read by index, the RecyclerView is first
 * measured and laid out by hand at 1080 x 1920. Each countdown test compares a row's text before
 * and after advancing the main looper by three seconds.
 */
package com.selvobex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.jinyingjie.OrderInfoA;
import com.selvobex.jinyingjie.OrderListA;
import com.selvobex.jinyingjie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import standin.AppRun;
import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class OrderAllFTest {

    /** The orders screen's first tab lists the stand-in's orders with their goods; an unpaid one opens its details to pay. */
    @Test
    public void listsTheOrdersAndAnUnpaidOneOpensItsDetails() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/lists"));
        OrderListA screen = Robolectric.buildActivity(OrderListA.class).setup().get();
        AppRun.settle(screen);

        RecyclerView orders = screen.findViewById(R.id.all_order_list);
        // A fixed-size layout creates the row children that getChildAt and AppRun.texts read.
        orders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        orders.layout(0, 0, 1080, 1920);
        List<String> texts = AppRun.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("20261214001", "等待付款", "内科学考点精编", "x1")));
        // Takes the first showMyOrderInfo request recorded; its type must be "ever".
        assertEquals("ever", backend.requests().stream().filter(r -> r.path.equals("/info/showMyOrderInfo")).findFirst().get().params.get("type"));

        // Row 0 is the unpaid order 20261214001, so the intent carries that id and type "2".
        orders.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderInfoA.class.getName(), next.getComponent().getClassName());
        assertEquals("20261214001", next.getStringExtra("orderId"));
        assertEquals("2", next.getStringExtra("type"));
    }

    /** A group order's time left keeps counting down after the screen is left and opened again. */
    @Test
    public void aGroupOrderKeepsCountingDownAfterAPause() throws Exception {
        Backend.start(new File("src/test/resources/lists"));
        ActivityController<OrderListA> controller = Robolectric.buildActivity(OrderListA.class).setup();
        AppRun.settle(controller.get());
        RecyclerView orders = controller.get().findViewById(R.id.all_order_list);
        // Read from a freshly bound view holder (see groupMessage), not from a laid-out row.
        String before = groupMessage(orders);
        assertTrue(before, before.startsWith("拼团中,还差1人成团,剩余01分"));

        // Pausing and then resuming mimics leaving and reopening; after that the text must still
        // change.
        controller.pause().resume();
        // Three seconds of main-looper time is enough for the remaining time shown to change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(before, groupMessage(orders));
    }

    /** An unpaid order's time left to pay stops counting once the screen is closed. */
    @Test
    public void anUnpaidOrdersCountdownStopsWhenTheScreenCloses() throws Exception {
        Backend.start(new File("src/test/resources/lists"));
        ActivityController<OrderListA> controller = Robolectric.buildActivity(OrderListA.class).setup();
        AppRun.settle(controller.get());
        RecyclerView orders = controller.get().findViewById(R.id.all_order_list);
        orders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        orders.layout(0, 0, 1080, 1920);
        TextView timeLeft = orders.getChildAt(0).findViewById(R.id.tv_Time);

        // The text is captured after destroy; three seconds later it must still be the same.
        controller.pause().stop().destroy();
        String shown = timeLeft.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, timeLeft.getText().toString());
    }

    /** The second row (the group order) as the list draws it now. */
    private static String groupMessage(RecyclerView orders) {
        RecyclerView.Adapter adapter = orders.getAdapter();
        // Creating and binding a new holder for position 1 gives the text the adapter produces at
        // this moment, without needing a layout.
        RecyclerView.ViewHolder row = adapter.createViewHolder(orders, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        return ((TextView) row.itemView.findViewById(R.id.pt_message)).getText().toString();
    }
}
