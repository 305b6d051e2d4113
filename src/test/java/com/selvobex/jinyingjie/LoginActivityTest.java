/*
 * Walks the code login. A short phone is refused, a valid one asks for a code, a missing code is
 * refused, and the right code logs in, saves the user id and closes the screen. The Backend serves
 * a temporary folder filled by the test, because one answer's file name is MD5Util.getMD5().
 */
package com.selvobex.jinyingjie;

import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import com.selvobex.application.SPManager;
import com.selvobex.utils.MD5Util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /**
     * Returns null when no toast has been shown, so it can be polled before the first one.
     */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    private static void tap(LoginActivity screen, int id) {
        // Advances the clock 600 ms before each tap, so successive taps are spaced apart.
        SystemClock.sleep(600);
        screen.findViewById(id).performClick();
    }

    /**
     * Polls for up to ten seconds, idling the main looper every 20 ms, until the latest toast
     * reads text. It then asserts, so a timeout fails showing the last toast seen.
     */
    private static void waitForToast(String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!text.equals(toast()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(text, toast());
    }

    @Test
    public void codeLoginChecksThePhoneAndCodeThenSavesTheUser() throws Exception {
        // The login path ends in the day's key (MD5Util.getMD5()), so its answer is laid out here.
        File src = new File("src/test/resources/screens/login");
        // Answer files sit under folders named after the request path. The code request is
        // answered from Login/checkUserSendSnsCount.json, note the capital L.
        Files.createDirectories(data.getRoot().toPath().resolve("Login"));
        Files.copy(new File(src, "Login/checkUserSendSnsCount.json").toPath(),
                data.getRoot().toPath().resolve("Login/checkUserSendSnsCount.json"));
        Files.createDirectories(data.getRoot().toPath().resolve("login/sendCodeLogin"));
        Files.copy(new File(src, "sendCodeLogin.json").toPath(),
                data.getRoot().toPath().resolve("login/sendCodeLogin/" + MD5Util.getMD5() + ".json"));
        Backend backend = Backend.start(data.getRoot());
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = screen.findViewById(R.id.et_login_phone);

        phone.setText("1381234");
        tap(screen, R.id.tv_login_login);
        // A seven-digit phone is refused with a toast.
        assertEquals("请输入正确的手机号", toast());

        phone.setText("13812345678");
        tap(screen, R.id.tv_login_vc);
        waitForToast("验证码已发送");
        assertEquals("13812345678", backend.requests().get(0).params.get("mobile"));

        tap(screen, R.id.tv_login_login);
        assertEquals("请输入验证码", toast());
        // A missing code is refused on the screen itself: only the code request has been sent so
        // far.
        assertEquals(1, backend.requests().size());

        ((EditText) screen.findViewById(R.id.et_login_vc)).setText("2468");
        tap(screen, R.id.tv_login_login);
        waitForToast("登录成功");
        // The login request is the second one, and its path ends in the same key the answer file
        // was named with.
        Backend.Request sent = backend.requests().get(1);
        assertEquals("/login/sendCodeLogin/" + MD5Util.getMD5(), sent.path);
        assertEquals("2468", sent.params.get("code"));
        // After login the saved user id is u1001 and the screen is finishing.
        assertEquals("u1001", SPManager.getUserId(screen));
        assertTrue(screen.isFinishing());
    }
}
