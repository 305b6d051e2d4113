package com.selvobex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.jinyingjie.OrderInfoA;
import com.selvobex.jinyingjie.OrderListA;
import com.selvobex.jinyingjie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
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
        // Measuring and laying out the list makes it build row views. Without them the texts miss
        // the orders and getChildAt(0) is null.
        orders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        orders.layout(0, 0, 1080, 1920);
        List<String> texts = AppRun.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("20261214001", "等待付款", "内科学考点精编", "x1")));
        // The first tab asks for all orders with type "ever".
        assertEquals("ever", backend.requests().stream().filter(r -> r.path.equals("/info/showMyOrderInfo")).findFirst().get().params.get("type"));

        // The first row is the unpaid order. Its details open with its orderId and type "2".
        orders.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderInfoA.class.getName(), next.getComponent().getClassName());
        assertEquals("20261214001", next.getStringExtra("orderId"));
        assertEquals("2", next.getStringExtra("type"));
    }
}
