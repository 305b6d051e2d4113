/*
 * Submits the register form three times against the backend on the register folder: with no
 * password, with a digits-only password, and with a letters-and-digits password. Each refusal
 * appears as a toast. Only the last submit may reach /login/registerForApp, and after the server
 * refuses it the screen stays open.
 */
package com.selvobex.jinyingjie;

import android.os.Looper;
import android.os.SystemClock;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private static String toast() {
        // Returns null when no toast has been shown yet, so polling before the server answers does
        // not throw; otherwise it reads the toast's custom text view, R.id.toast_text.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    private static List<Backend.Request> registrations(Backend backend) {
        // Keeps only registration calls, so any other request the backend records does not affect
        // the checks.
        return backend.requests().stream().filter(r -> r.path.startsWith("/login/registerForApp"))
                .collect(Collectors.toList());
    }

    @Test
    public void checksTheFormAndTheDigitsOnlyPasswordThenShowsTheServersRefusal() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/screens/register"));
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_register_phone)).setText("13812345678");
        ((EditText) screen.findViewById(R.id.et_register_vc)).setText("135790");
        EditText password = screen.findViewById(R.id.et_register_psw);
        TextView register = screen.findViewById(R.id.tv_register_register);

        register.performClick();
        // With the password field still empty, the click stops at the form check.
        assertEquals("请输入密码", toast());

        password.setText("123456");
        ((CheckBox) screen.findViewById(R.id.cb_register_check)).setChecked(true);
        // Under Robolectric, SystemClock.sleep moves the clock on 600 ms without waiting in real
        // time, so each click falls at a later clock time than the one before.
        SystemClock.sleep(600);
        screen.findViewById(R.id.checkprofession).performClick();
        SystemClock.sleep(600);
        register.performClick();
        // The agreement box and the profession pick are both done, so this toast comes from the
        // password rule alone, and no registration request may go out.
        assertEquals("密码设置错误", toast());
        assertTrue(registrations(backend).isEmpty());

        password.setText("abc12345");
        SystemClock.sleep(600);
        register.performClick();
        // The answer arrives on another thread. The loop idles the main looper so posted callbacks
        // run, sleeps 20 ms in real time between rounds, and gives up after 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (!"验证码错误".equals(toast()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked again after the loop so that a timeout fails with the toast that was actually
        // shown.
        assertEquals("验证码错误", toast());
        // get(0) is the single registration sent; the form's password and code go out as the
        // params password and code.
        Backend.Request sent = registrations(backend).get(0);
        assertEquals("abc12345", sent.params.get("password"));
        assertEquals("135790", sent.params.get("code"));
        // A refused registration leaves the form on screen.
        assertTrue(!screen.isFinishing());
    }
}
