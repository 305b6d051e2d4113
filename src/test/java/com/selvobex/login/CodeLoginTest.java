/*
 * Walks the SMS code login. OneclickLogin falls back to CodeLoginActivity, which checks the phone
 * number before starting NewCodeActivity. The code screen has a code sent, then posts the typed
 * code. Each started intent is handed to the next build, so extras pass along as they would
 * between screens. A second test runs the code screen through a full pause-to-resume cycle and
 * counts the SMS requests.
 */
package com.selvobex.login;

import android.content.Intent;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selvobex.application.SPManager;
import com.selvobex.jinyingjie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.AppRun;
import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CodeLoginTest {

    /**
     * Returns the text of the latest toast's toast_text view; it throws when no toast has been
     * shown yet or the toast lacks that view.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    @Test
    public void withoutOneClickTheCodeLoginChecksThePhoneThenShowsAWrongCode() throws Exception {
        Backend backend = StandIn.start("codelogin");
        OneclickLogin oneClick = Robolectric.buildActivity(OneclickLogin.class).setup().get();
        // OneclickLogin finishing is the point at which its fallback intent to the code login
        // screen has been queued.
        StandIn.until(oneClick::isFinishing);
        Intent fallback = shadowOf(oneClick).getNextStartedActivity();
        assertEquals(CodeLoginActivity.class.getName(), fallback.getComponent().getClassName());

        CodeLoginActivity codeLogin = Robolectric.buildActivity(CodeLoginActivity.class, fallback).setup().get();
        EditText phone = codeLogin.findViewById(R.id.login_phone);
        // A seven-digit number is rejected with 手机号格式不正确, and no screen is started.
        phone.setText("1381234");
        SystemClock.sleep(600);
        codeLogin.findViewById(R.id.code_login).performClick();
        assertEquals("手机号格式不正确", toast());
        phone.setText("13812345678");
        ((RadioButton) codeLogin.findViewById(R.id.alipay_view)).setChecked(true);
        SystemClock.sleep(600);
        codeLogin.findViewById(R.id.code_login).performClick();
        Intent enterCode = shadowOf(codeLogin).getNextStartedActivity();
        assertEquals("13812345678", enterCode.getStringExtra("phone"));

        NewCodeActivity screen = Robolectric.buildActivity(NewCodeActivity.class, enterCode).setup().get();
        StandIn.until(() -> "验证码已发送".equals(toast()));
        ViewGroup codeView = screen.findViewById(R.id.code_view);
        ((EditText) codeView.getChildAt(1)).setText("1234");
        StandIn.until(() -> "验证码错误".equals(toast()));
        Backend.Request sent = backend.requests().get(backend.requests().size() - 1);
        assertEquals("/api/login/msgLoginYixue", sent.path);
        assertEquals("1234", sent.params.get("code"));
        assertEquals("13812345678", sent.params.get("mobile"));
        assertTrue(SPManager.getUserId(screen).isEmpty());
    }

    /** Coming back to the code screen (after reading the SMS) sends no second code. */
    @Test
    public void returningToTheCodeScreenSendsNoNewCode() throws Exception {
        Backend backend = StandIn.start("codelogin");
        ActivityController<NewCodeActivity> screen = Robolectric.buildActivity(NewCodeActivity.class, new Intent().putExtra("phone", "13812345678")).setup();
        StandIn.until(() -> "验证码已发送".equals(toast()));
        // Pause through resume mirrors leaving for the SMS app and coming back. Exactly one
        // newSendSms request must exist afterwards.
        screen.pause().stop().restart().start().resume();
        AppRun.settle(screen.get());
        assertEquals(1, backend.requests().stream().filter(r -> r.path.equals("/api/login/newSendSms")).count());
    }
}
