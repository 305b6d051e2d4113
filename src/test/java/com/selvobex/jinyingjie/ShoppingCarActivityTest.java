/*
 * Drives the shopping cart screen under Robolectric against a Backend that answers from a folder
 * of canned cart data. The tests cover three flows: checkout, removing a row, and clearing expired
 * items. Each test starts its Backend before it builds the activity, because setup() already runs
 * the screen's start-up requests. It then waits on screen state with until, clicks views, and
 * checks the latest toast, dialog or started intent, or the requests the Backend recorded.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.selvobex.jinyingjie.ScreenSteps.until;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCarActivityTest {

    @Test
    public void checkoutNeedsAChoiceThenHandsTheChosenItemsToPayment() throws Exception {
        Backend.start(new File("src/test/resources/screens/cart"));
        ShoppingCarActivity screen = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        // An enabled select_all together with a non-empty discount line is taken as the sign that
        // the cart data has been shown; clicking earlier would act on a screen still loading.
        until(() -> screen.findViewById(R.id.select_all).isEnabled() && ((TextView) screen.findViewById(R.id.tv_infoPrice)).getText().length() > 0);
        TextView checkout = screen.findViewById(R.id.final_price);

        // With nothing ticked, checkout only shows the toast 请选择商品 and starts no activity, which
        // the next two lines check.
        checkout.performClick();
        assertEquals("请选择商品", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // This moves Robolectric's clock 600 ms forward, without a real wait, before the next
        // click. Each later click on this screen is spaced the same way.
        SystemClock.sleep(600);
        screen.findViewById(R.id.select_all).performClick();
        // Select all ticks both rows. The total ￥81.00, the count in 去结算(2) and the discount ¥10.0
        // all come from the cart folder's data.
        until(() -> "￥81.00".equals(((TextView) screen.findViewById(R.id.all_price)).getText().toString()));
        assertEquals("去结算(2)", checkout.getText().toString());
        assertEquals("优惠减：¥10.0", ((TextView) screen.findViewById(R.id.tv_infoPrice)).getText().toString());

        SystemClock.sleep(600);
        checkout.performClick();
        // No activity was started by the first click, so the intent queued here comes from the
        // second checkout click.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        // The chosen goods id, the item count as the string "2", goodsType as an int and the
        // privilege id all travel as extras under these keys.
        assertEquals("c11", next.getStringExtra("goodsid"));
        assertEquals("2", next.getStringExtra("itemCount"));
        assertEquals(6, next.getIntExtra("goodsType", 0));
        assertEquals("p3", next.getStringExtra("privilege_id"));
    }

    @Test
    public void removingAChosenItemDropsItsRowAndItsPrice() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/screens/cart_remove"));
        ShoppingCarActivity screen = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        ListView rows = screen.findViewById(R.id.shop_car_listView);
        // The list's adapter is a HeaderViewListAdapter, so the cart adapter is unwrapped to count
        // exactly the two data rows and leave out headers and footers.
        until(() -> rows.getAdapter() != null && ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount() == 2);
        ListAdapter cart = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();

        // The title is tapped before row 0 is ticked. After that, the final_price click brings up
        // a confirm dialog rather than starting payment.
        screen.findViewById(R.id.tv_Title).performClick();
        cart.getView(0, null, rows).findViewById(R.id.cb_shopcart_product).performClick();
        // With only row 0 ticked, the total ￥45.50 is that row's price.
        until(() -> "￥45.50".equals(((TextView) screen.findViewById(R.id.all_price)).getText().toString()));
        SystemClock.sleep(600);
        screen.findViewById(R.id.final_price).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_left).performClick();

        // One row remains after the left dialog button confirms. The newest request is the delete
        // for c11, the remaining row is 内科护理习题集, and the total falls to ￥0.0 because nothing
        // ticked is left.
        until(() -> cart.getCount() == 1);
        Backend.Request sent = backend.requests().get(backend.requests().size() - 1);
        assertEquals("/info/delShopGoodsForApp c11", sent.path + " " + sent.params.get("id"));
        assertEquals("内科护理习题集", ((TextView) cart.getView(0, null, rows).findViewById(R.id.tv_shopcart_product_name)).getText());
        assertEquals("￥0.0", ((TextView) screen.findViewById(R.id.all_price)).getText().toString());
    }

    /** A ticked expired item cleared away leaves the cart counted once when all is selected again. */
    @Test
    public void clearingExpiredItemsLeavesTheCartCountedOnce() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/screens/cart_expired"));
        ShoppingCarActivity screen = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        // Expired items sit in a second list, shop_car_listView1, whose adapter is read directly
        // and holds one row.
        ListView expired = screen.findViewById(R.id.shop_car_listView1);
        until(() -> expired.getAdapter() != null && expired.getAdapter().getCount() == 1);

        // Select all is ticked before the expired row's own checkbox, so that item is chosen for
        // clearing while everything is selected.
        screen.findViewById(R.id.select_all).performClick();
        expired.getAdapter().getView(0, null, expired).findViewById(R.id.checkBox).performClick();
        SystemClock.sleep(600);
        screen.findViewById(R.id.lost_clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_left).performClick();
        // Clearing leaves select_all unticked, and the first delShopGoodsForApp request carries id
        // 21.
        until(() -> !((CheckBox) screen.findViewById(R.id.select_all)).isChecked());
        assertEquals("21", backend.requests().stream().filter(r -> r.path.endsWith("delShopGoodsForApp")).findFirst().get().params.get("id"));

        SystemClock.sleep(600);
        // Selecting all again counts only the one item left, giving 去结算(1); the cleared item is
        // not counted a second time.
        screen.findViewById(R.id.select_all).performClick();
        assertEquals("去结算(1)", ((TextView) screen.findViewById(R.id.final_price)).getText().toString());
    }
}
