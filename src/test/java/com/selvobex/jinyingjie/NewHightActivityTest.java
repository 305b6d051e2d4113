/*
 * Drives NewHightActivity's JavaScript bridge under Robolectric by taking the object registered on
 * the activity's static webView under the name "android". Each test calls buyNew with a JSON
 * action. Type 15 opens the mock-exam flow, type 14 loads a new address in the same web view, and
 * type 18 opens a share panel. Results are read from started intents, the web view's last loaded
 * URL and the latest dialog.
 */
package com.selvobex.jinyingjie;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.selvobex.application.SPManager;
import com.selvobex.home.New_MainActivityA;
import com.selvobex.new_tiku.NewTKMockExam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.AppRun;
import standin.Backend;

import static com.selvobex.tiku.TikuTestSteps.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewHightActivityTest {

    /** The page's mock-exam action opens the mock-exam home (the main screen while no subject is chosen). */
    @Test
    public void mockExamActionOpensTheMockExamHome() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/tiku"));
        Context app = RuntimeEnvironment.getApplication();
        SPManager.setUserId(app, "u1001");
        SPManager.setProfessionId(app, "21");
        // The page address points at the running backend, so the same backend also answers the
        // mock-exam home's getSimulateInfo request.
        Intent start = new Intent(app, NewHightActivity.class).putExtra("url", backend.address() + "/mock.html").putExtra("name", "模考大赛");
        NewHightActivity page = Robolectric.buildActivity(NewHightActivity.class, start).setup().get();
        // webView is a static field, so it belongs to the activity built just above.
        NewHightActivity.JsInteration bridge = (NewHightActivity.JsInteration) shadowOf(NewHightActivity.webView).getJavascriptInterface("android");
        // No subject id is stored yet, so type 15 must start the main screen.
        bridge.buyNew("{\"type\":15,\"professionid\":\"21\"}");
        assertEquals(New_MainActivityA.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // With subject 5 stored, the same call opens NewTKMockExam, and the later request carries
        // subject_id "5".
        SPManager.setKemuId(app, 5);
        bridge.buyNew("{\"type\":15,\"professionid\":\"21\"}");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(NewTKMockExam.class.getName(), next.getComponent().getClassName());
        NewTKMockExam home = Robolectric.buildActivity(NewTKMockExam.class, next).setup().get();
        AppRun.settle(home);
        assertEquals("5", last(backend, "/NewTiku/getSimulateInfo").params.get("subject_id"));
        // Both exam titles must be among the screen's texts; the full list is printed if the first
        // check fails.
        assertTrue(AppRun.texts(home).toString(), AppRun.texts(home).contains("第3次全真模考"));
        assertTrue(AppRun.texts(home).contains("第1次全真模考"));
    }

    /** The page's open-address action hands the user's ticket to pages of the opened site only. */
    @Test
    public void openAddressActionSendsTheTicketOnlyToTheOpenedSite() {
        Context app = RuntimeEnvironment.getApplication();
        SPManager.setTicket(app, "t1001");
        // The page's own host is h5.example; only addresses on that host receive the ticket.
        Intent start = new Intent(app, NewHightActivity.class).putExtra("url", "https://h5.example/act").putExtra("name", "活动");
        Robolectric.buildActivity(NewHightActivity.class, start).setup();
        NewHightActivity.JsInteration bridge = (NewHightActivity.JsInteration) shadowOf(NewHightActivity.webView).getJavascriptInterface("android");
        bridge.buyNew("{\"type\":14,\"newUrl\":\"https://h5.example/next\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // For the same host, the query appclient=android&ticket=t1001&from_Client= is appended to
        // the new address.
        assertTrue(shadowOf(NewHightActivity.webView).getLastLoadedUrl().startsWith("https://h5.example/next?appclient=android&ticket=t1001&from_Client="));

        bridge.buyNew("{\"type\":14,\"newUrl\":\"https://other.example/next\"}");
        shadowOf(Looper.getMainLooper()).idle();
        String other = shadowOf(NewHightActivity.webView).getLastLoadedUrl();
        // For another host, the query skips the ticket, and the URL must not contain it anywhere.
        assertTrue(other, other.startsWith("https://other.example/next?appclient=android&from_Client="));
        assertFalse(other, other.contains("t1001"));
    }

    /** The page's poster-share action, called on the bridge's own thread, opens the share panel on the main thread. */
    @Test
    public void posterShareFromTheBridgeThreadOpensTheSharePanel() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, NewHightActivity.class).putExtra("url", "https://h5.example/act").putExtra("name", "活动");
        Robolectric.buildActivity(NewHightActivity.class, start).setup();
        NewHightActivity.JsInteration bridge = (NewHightActivity.JsInteration) shadowOf(NewHightActivity.webView).getJavascriptInterface("android");
        // A one-element array holds what the bridge thread throws, because the lambda can only
        // write to an effectively final reference.
        Throwable[] thrown = new Throwable[1];
        // buyNew runs on a separate thread, as a bridge call would; join waits for it before the
        // main looper is idled.
        Thread page = new Thread(() -> bridge.buyNew("{\"type\":18,\"shareImage\":\"https://h5.example/poster.png\"}"));
        page.setUncaughtExceptionHandler((t, e) -> thrown[0] = e);
        page.start();
        page.join();
        // Idling runs whatever the bridge queued on the main looper, so the share dialog exists
        // only after this.
        shadowOf(Looper.getMainLooper()).idle();
        // The bridge thread must not have thrown.
        assertNull(thrown[0]);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
