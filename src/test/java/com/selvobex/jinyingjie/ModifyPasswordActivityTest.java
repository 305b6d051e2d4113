/*
 * Checks the change-password screen under Robolectric with the phone number stored through
 * SPManager. The submit button checks that both passwords match and that a code was entered,
 * showing a custom toast on each failure; a valid form sends one savePasswordForApp request and
 * closes the screen. The toast helper reads the text of the latest toast's custom view.
 */
package com.selvobex.jinyingjie;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.selvobex.application.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {

    /**
     * Reads toast_text from the latest toast's custom view; with no toast yet, getLatestToast
     * returns null, which is why the short-password test checks for null directly.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    @Test
    public void checksBothPasswordsAndTheCodeThenSavesTheNewPassword() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/screens/password"));
        SPManager.setNewPhone(RuntimeEnvironment.getApplication(), "13812345678");
        ModifyPasswordActivity screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        // The stored phone is shown in at_phone and, further on, sent as mobile.
        assertEquals("13812345678", ((TextView) screen.findViewById(R.id.at_phone)).getText().toString());
        EditText password = screen.findViewById(R.id.new_pwd);
        EditText again = screen.findViewById(R.id.com_pwd);
        TextView submit = screen.findViewById(R.id.submit_pwd);

        password.setText("abc123");
        again.setText("abc124");
        submit.performClick();
        // "abc123" against "abc124" differ, so the mismatch toast appears first.
        assertEquals("两次输入不一致", toast());

        again.setText("abc123");
        submit.performClick();
        assertEquals("请输入验证码", toast());
        // Neither failed check may reach the backend.
        assertTrue(backend.requests().isEmpty());

        ((EditText) screen.findViewById(R.id.num_code)).setText("5566");
        submit.performClick();
        // Polls for up to 10 real seconds, idling the main looper between 20 ms sleeps so queued
        // work can run; if time runs out, the next assertion reports the last toast instead.
        long end = System.currentTimeMillis() + 10000;
        while (!"修改成功".equals(toast()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("修改成功", toast());
        Backend.Request sent = backend.requests().get(0);
        assertEquals("/login/savePasswordForApp", sent.path);
        assertEquals("13812345678", sent.params.get("mobile"));
        assertEquals("abc123", sent.params.get("newPassWord"));
        assertEquals("5566", sent.params.get("code"));
        // A successful save also finishes the activity.
        assertTrue(screen.isFinishing());
    }

    /** Submit takes a tap only once the confirm password has six characters. */
    @Test
    public void aConfirmPasswordUnderSixCharactersLeavesSubmitUntappable() {
        SPManager.setNewPhone(RuntimeEnvironment.getApplication(), "13812345678");
        ModifyPasswordActivity screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.new_pwd)).setText("ab1");
        ((EditText) screen.findViewById(R.id.com_pwd)).setText("ab1");
        // "ab1" has three characters, under six, so the tap must show no toast at all.
        ScreenSteps.tap(screen.findViewById(R.id.submit_pwd));
        assertNull(ShadowToast.getLatestToast());

        ((EditText) screen.findViewById(R.id.new_pwd)).setText("abc123");
        ((EditText) screen.findViewById(R.id.com_pwd)).setText("abc123");
        // Once both fields hold six characters, the same tap gets as far as the code check.
        ScreenSteps.tap(screen.findViewById(R.id.submit_pwd));
        assertEquals("请输入验证码", toast());
    }
}
