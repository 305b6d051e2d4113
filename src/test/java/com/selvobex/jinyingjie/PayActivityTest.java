/*
 * Exercises PayActivity, the order confirmation and payment screen, for several goods types
 * selected by the goodsType extra, and also the coupon list of OrderCouponA. Each PayActivity test
 * starts Backend on a resource folder of responses, waits with ScreenSteps.until for text, dialogs
 * or recorded requests, then reads backend.requests() for the paths and params the screen sent.
 * The contract tests submit and open the agreement dialog, take the JsInteration registered as
 * "android" on its WebView, and call it from a non-main thread. The other tests check that a
 * refused quote is requested once, the gift and goods-list popups, and a book order's contract
 * configuration request.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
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
import static com.selvobex.jinyingjie.ScreenSteps.until;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @Test
    public void cartOrderIsCommittedToTheQuotedAddressAndAnUnpaidAlipayPaymentGoesToTheOrders() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/screens/order"));
        Intent intent = new Intent().putExtra("goodsid", "c11").putExtra("itemCount", "2").putExtra("goodsType", 6);
        PayActivity screen = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // The address name shows only after the quote has loaded, and the price is checked only
        // after this wait.
        until(() -> "李明".equals(((TextView) screen.findViewById(R.id.address_name)).getText().toString()));
        assertEquals("¥91.00", ((TextView) screen.findViewById(R.id.really_price)).getText().toString());

        screen.findViewById(R.id.alipay_layout).performClick();
        // Utils.isFastDoubleClick drops a submit within 4 s of the last one taken anywhere.
        SystemClock.sleep(600);
        // Both clocks are moved past the 4 s double-click window before the submit, as in the
        // OrderPayA test.
        Thread.sleep(4100);
        screen.findViewById(R.id.submit).performClick();
        until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The commit request is found by its path, so the test does not depend on how many
        // requests come before it.
        Backend.Request order = backend.requests().stream()
                .filter(r -> r.path.equals("/Info/commitOrderToSysteam")).findFirst().get();
        // a5 is the id of the quoted address whose name was waited for above.
        assertEquals("a5", order.params.get("addressid"));
        assertEquals("c11", order.params.get("goodsid"));
        // O9902 comes from the server's responses and not from the intent, so the payment is made
        // for the committed order.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals("/OpenPay/alipay_url/orderid/O9902")));
        // A failed payment here goes on to OrderListA, while OrderPayA stays on its screen.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderListA.class.getName(), next.getComponent().getClassName());
    }

    /** The agreement page asks to pay from its own thread; the payment still runs and says what stops it. */
    @Test
    public void theAgreementPageStartsThePaymentFromItsOwnThread() throws Exception {
        Backend.start(new File("src/test/resources/screens/order_contract"));
        PayActivity screen = Robolectric.buildActivity(PayActivity.class,
                new Intent().putExtra("goodsid", "c11").putExtra("itemCount", "2").putExtra("goodsType", 6)).setup().get();
        until(() -> "李明".equals(((TextView) screen.findViewById(R.id.address_name)).getText().toString()));
        // The real-time wait keeps this submit clear of the 4 s double-click window.
        Thread.sleep(4100);
        screen.findViewById(R.id.submit).performClick();
        // With the order_contract responses, a submit opens a dialog that holds the web_agreement
        // WebView instead of paying at once.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.web_agreement) != null);
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.web_agreement);
        // The bridge comes from the WebView shadow under the name "android", so the test calls the
        // same object the page would use.
        PayActivity.JsInteration bridge = (PayActivity.JsInteration) shadowOf(page).getJavascriptInterface("android");
        // The call runs on a new thread, as a JavaScript callback would, and join waits for it
        // before until looks for the tip.
        Thread pageThread = new Thread(() -> bridge.android_ok("{\"type\":\"2\"}"));
        pageThread.start();
        pageThread.join();
        // getLatestToast is null until a toast has been shown, so it is checked before its custom
        // view is read.
        until(() -> "请安装微信客户端".equals(ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString()));
    }

    /** A second order submitted after the agreement was shown once shows that order's agreement. */
    @Test
    public void aSecondOrderShowsItsOwnAgreement() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/screens/order_contract"));
        PayActivity screen = Robolectric.buildActivity(PayActivity.class,
                new Intent().putExtra("goodsid", "c11").putExtra("itemCount", "2").putExtra("goodsType", 6)).setup().get();
        until(() -> "李明".equals(((TextView) screen.findViewById(R.id.address_name)).getText().toString()));
        Thread.sleep(4100);
        screen.findViewById(R.id.submit).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.web_agreement) != null);
        // The first agreement's WebView is kept, because the second order must load its URL into
        // this same view.
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.web_agreement);
        ShadowDialog.getLatestDialog().dismiss();
        // From here on, responses come from order_contract2, whose commit yields order O9903.
        Backend.start(new File("src/test/resources/screens/order_contract2"));
        SystemClock.sleep(600);
        Thread.sleep(4100);
        screen.findViewById(R.id.submit).performClick();
        until(() -> backend.requests().stream().anyMatch(r -> r.path.equals("/Info/commitOrderToSysteam")));
        // The trailing & makes O9903 match only as a whole value followed by another parameter, so
        // a longer id that starts with O9903 would not match.
        until(() -> shadowOf(page).getLastLoadedUrl().contains("order_id=O9903&"));
    }

    /** The coupon list of an order with two goods coupons (discount 4) lays out, with one goods-coupon header. */
    @Test
    public void twoGoodsCouponsShareOneHeader() {
        String data = "{\"success\":true,\"entity\":{\"usablelist\":["
                + "{\"discount\":\"4\",\"title\":\"图书抵扣券\",\"money_info\":\"5\"},"
                + "{\"discount\":\"4\",\"title\":\"教材抵扣券\",\"money_info\":\"8\"}]}}";
        // The coupons arrive in the data extra, so no Backend is started for this screen.
        Intent intent = new Intent().putExtra("data", data).putExtra("typeplat", 2);
        OrderCouponA screen = Robolectric.buildActivity(OrderCouponA.class, intent).setup().get();
        ListView coupons = screen.findViewById(R.id.coupon_xlistview);
        // The list is measured and laid out by hand at 1080x1920, so its headers and rows exist
        // before they are counted and read.
        coupons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        coupons.layout(0, 0, 1080, 1920);
        // There are two headers in total although two coupons share discount 4; a header for each
        // of them would make three.
        assertEquals(2, coupons.getHeaderViewsCount());
        // findViewById returns the first coupon_title in the tree, and the test expects it to hold
        // the second coupon's title.
        assertEquals("教材抵扣券", ((TextView) screen.findViewById(R.id.coupon_title)).getText().toString());
    }

    /** A quote that the server refuses, with no coupon sent, is asked for once (question bank, face to face, book, cart). */
    @Test
    public void aRefusedQuoteWithoutACouponIsNotAskedForAgain() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/screens/quote_refused"));
        // Each intent has a different goodsType with the extras that type reads: 5 with the tk
        // values, 2 with only a goods id, and 4 and 6 with an item count and a type.
        Intent[] orders = {
                new Intent().putExtra("goodsType", 5).putExtra("tkId", "K1").putExtra("tkPrice", "98").putExtra("tkName", "护士题库"),
                new Intent().putExtra("goodsType", 2).putExtra("goodsid", "F1"),
                new Intent().putExtra("goodsType", 4).putExtra("goodsid", "B1").putExtra("itemCount", "1").putExtra("type", "book"),
                new Intent().putExtra("goodsType", 6).putExtra("goodsid", "c11").putExtra("itemCount", "1").putExtra("type", "shop")};
        // These are the quote paths expected for the intents, matched by index.
        String[] quotes = {"/Privilege/tikuorder", "/Face/orderlist", "/info/payOrderForApp", "/Info/payOrderToSysteam"};
        for (int i = 0; i < orders.length; i++) {
            // The path is copied into a final local so the lambdas below can capture it, which the
            // changing i cannot be.
            String quote = quotes[i];
            Robolectric.buildActivity(PayActivity.class, orders[i]).setup();
            until(() -> backend.requests().stream().anyMatch(r -> r.path.equals(quote)));
            // About one second of idling (50 × 20 ms) after the first quote gives any repeat
            // request time to appear before the count.
            for (int n = 0; n < 50; n++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // The requests pile up across the loop, but each quote path is distinct, so each count
            // covers only one screen.
            assertEquals(quote, 1, backend.requests().stream().filter(r -> r.path.equals(quote)).count());
        }
    }

    /** A class with a gifted book (2 copies): the gift popup's book row shows its count, X2. */
    @Test
    public void giftedBookRowShowsItsCount() throws Exception {
        Backend.start(new File("src/test/resources/screens/paygift"));
        Intent intent = new Intent().putExtra("goodsid", "j21").putExtra("JinYingPackage", "0").putExtra("goodsType", 0);
        PayActivity screen = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        TextView gifts = screen.findViewById(R.id.tv_GiftNumber);
        // X1 counts the single gift entry, and the book's own count of two copies is checked
        // inside the popup.
        until(() -> "X1".equals(gifts.getText().toString()));
        gifts.performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView books = ShadowDialog.getLatestDialog().findViewById(R.id.bookRecyclerview);
        // The rows are waited for instead of being read as soon as the dialog shows.
        until(() -> books.getChildCount() == 1);
        View row = books.getChildAt(0);
        assertEquals("护士资格考试教材", ((TextView) row.findViewById(R.id.tv_Title)).getText().toString());
        assertEquals("X2", ((TextView) row.findViewById(R.id.tv_Number)).getText().toString());
    }

    /** A book order asks for the contract configuration with the goods code and price of its quote. */
    @Test
    public void bookOrderAsksForTheContractOfItsQuotedGoods() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/screens/orderbook"));
        Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("goodsType", 4)
                .putExtra("goodsid", "B1").putExtra("itemCount", "1").putExtra("type", "book")).setup();
        // B8 and 58.00 are not in the intent, so they must come from the quote response.
        until(() -> backend.requests().stream().anyMatch(r -> r.path.equals("/Contract/getConfig")
                && "B8".equals(r.params.get("goods_code")) && "58.00".equals(r.params.get("pay_amount"))));
    }

    /** A book order's goods list popup lists the order's books and asks the cart for nothing. */
    @Test
    public void bookOrderGoodsListShowsItsBooks() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/screens/orderbook"));
        PayActivity screen = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("goodsType", 4)
                .putExtra("goodsid", "B1").putExtra("itemCount", "1").putExtra("type", "book")).setup().get();
        // The goods-list entry is clicked only after it has become visible.
        until(() -> screen.findViewById(R.id.ll_ShopList).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.ll_ShopList).performClick();
        RecyclerView books = ShadowDialog.getLatestDialog().findViewById(R.id.shopRecyclerview);
        until(() -> books.getChildCount() == 1);
        // The count text reads 共1件 for the order's single book.
        assertEquals("共1件", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_Number)).getText().toString());
        assertEquals("护士资格考试教材", ((TextView) books.getChildAt(0).findViewById(R.id.tv_shop_pays_name)).getText().toString());
        // The book list comes from the order's own data, and the cart quote path is never
        // requested.
        assertTrue(backend.requests().stream().noneMatch(r -> r.path.equals("/Info/payOrderToSysteam")));
    }
}
