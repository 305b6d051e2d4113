/*
 * Checks the payment web page's bridge. The page's script asks SysClientJsImpl to show the keypad,
 * the test presses keys by their label, and the answer comes back as a javascript: URL loaded into
 * the same WebView. Keys are found by walking every window held by the WindowManagerGlobal
 * singleton, newest first, because the keypad is drawn in a popup window. After each show and each
 * confirm the main looper is idled, so queued UI work and the callback load run before any
 * assertion.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import cn.cmbc.passguard.PassGuardEdit;
import cn.com.dorreto.sys.SysClientJsImpl;
import cn.com.dorreto.util.KeyBoardInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bank's payment page: its script opens the safe keypad, whose input goes back to the page. */
@RunWith(RobolectricTestRunner.class)
public class CmbcPayTest {
    /**
     * The request the page's script would send. It allows six to six digits, names callback payPwd
     * and field id pwd, and gives one toast for a wrong length and one for no input. With an empty
     * matchId the answer's last field stays empty.
     */
    private static final String ASK = "{\"randomNumber\":\"r-1\",\"min\":\"6\",\"max\":\"6\",\"errorMsg\":\"密码格式不正确\","
            + "\"nullMsg\":\"请输入密码\",\"state\":\"\",\"callback\":\"payPwd\",\"id\":\"pwd\",\"signature\":\"\",\"matchId\":\"\"}";

    /** The views of every window on screen, the newest last (the keypad's popup among them). */
    @SuppressWarnings("unchecked")
    private static List<View> windows() throws Exception {
        // WindowManagerGlobal is a hidden platform class, so it is reached by reflection. Its
        // mViews list holds the root view of each window added so far.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        // A copy is returned, so walking it is unaffected by windows added or removed later.
        return new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)));
    }

    private static Button key(String text) throws Exception {
        List<View> roots = windows();
        // Searching from the last window backwards reaches the keypad popup before the activity's
        // own window.
        for (int i = roots.size() - 1; i >= 0; i--) {
            Button found = find(roots.get(i), text);
            // A matching button that is not shown, such as one on a hidden keypad, is skipped and
            // the search goes on to older windows. If no window has a shown match, an
            // AssertionError names the missing label.
            if (found != null && found.isShown()) {
                return found;
            }
        }
        throw new AssertionError("no key " + text);
    }

    /**
     * Depth-first search that returns the first Button whose text equals the label, or null when
     * the subtree has none.
     */
    private static Button find(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Starts the payment activity for order 77 and returns its WebView. The callers take the
     * bridge from the WebView by the interface name SysClientJs.
     */
    private static WebView open() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CMBC_PayActivity.class).putExtra("orderid", "77");
        CMBC_PayActivity page = Robolectric.buildActivity(CMBC_PayActivity.class, start).setup().get();
        return page.findViewById(R.id.mywebView);
    }

    /**
     * Shows the keypad for the given request, presses each key in order, then confirms. Returns
     * the URL the page got back.
     */
    private static String type(SysClientJsImpl bridge, WebView web, String ask, String... keys) throws Exception {
        bridge.showAddDigitDialog(ask);
        shadowOf(Looper.getMainLooper()).idle();
        for (String k : keys) {
            key(k).performClick();
        }
        key("确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void keypadInputGoesBackToThePage() throws Exception {
        WebView web = open();
        // Before any keypad use, the page has loaded a URL ending in the order id and channel 1.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/orderid/77/channel/1"));
        SysClientJsImpl bridge = (SysClientJsImpl) shadowOf(web).getJavascriptInterface("SysClientJs");

        bridge.showAddDigitDialog(ASK);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(KeyBoardInit.passMap.get("pwd").isKeyBoardShowing());
        key("确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming with nothing typed shows the request's nullMsg and still calls back, with
        // four empty fields.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:payPwd('||||')", shadowOf(web).getLastLoadedUrl());

        bridge.showAddDigitDialog(ASK);
        shadowOf(Looper.getMainLooper()).idle();
        PassGuardEdit field = KeyBoardInit.passMap.get("pwd");
        for (String digit : new String[]{"1", "3", "5", "7", "9", "0"}) {
            key(digit).performClick();
        }
        // The field shows one mask character per digit, six in all, never the digits.
        assertEquals("••••••", field.getText().toString());
        key("确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(web).getLastLoadedUrl();
        // The answer holds a 64-digit lowercase hex value, the literal hello, the length 6, a 1,
        // and an empty match field. The typed digits themselves never appear in it.
        assertTrue(answer, answer.matches("javascript:payPwd\\('[0-9a-f]{64}\\|hello\\|6\\|1\\|'\\)"));
        assertFalse(answer.contains("135790"));
        assertFalse(field.isKeyBoardShowing());
    }

    @Test
    public void shortInputIsRefusedAndARepeatIsComparedWithTheFirst() throws Exception {
        WebView web = open();
        SysClientJsImpl bridge = (SysClientJsImpl) shadowOf(web).getJavascriptInterface("SysClientJs");
        // Two digits are fewer than the minimum of six, so the answer is empty and errorMsg is
        // shown.
        assertEquals("javascript:payPwd('||||')", type(bridge, web, ASK, "1", "3"));
        assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());

        type(bridge, web, ASK, "2", "4", "6", "8", "0", "1");
        // Builds a second field with id again that is compared with pwd. Its answer ends in Y when
        // the six digits are equal and in N when only the last one differs.
        String same = ASK.replace("\"id\":\"pwd\"", "\"id\":\"again\"").replace("\"matchId\":\"\"", "\"matchId\":\"pwd\"");
        assertTrue(type(bridge, web, same, "2", "4", "6", "8", "0", "1").endsWith("|hello|6|1|Y')"));
        assertTrue(type(bridge, web, same, "2", "4", "6", "8", "0", "2").endsWith("|hello|6|1|N')"));
    }
}
