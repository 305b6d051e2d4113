/*
 * Takes the password login form through each check in turn: empty password, a five-character
 * password, the agreement unticked, then a valid attempt. The first three stop in the app with a
 * toast and send nothing. The last posts to /api/login/passwordLoginYiXue, and after the server
 * refuses it, the stored user id stays empty.
 */
package com.selvobex.login;

import android.os.SystemClock;
import android.content.Context;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selvobex.application.SPManager;
import com.selvobex.jinyingjie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    private static String toast() {
        // Throws if no toast exists. Each call here comes after an earlier toast, so the final
        // polling reads the old toast until the server's one replaces it.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    @Test
    public void checksTheFieldsThenShowsTheServersRefusal() throws Exception {
        Backend backend = StandIn.start("login");
        PasswordLogin screen = Robolectric.buildActivity(PasswordLogin.class).setup().get();
        EditText phone = screen.findViewById(R.id.login_phone);
        EditText password = screen.findViewById(R.id.login_password);
        // The agreement box is the RadioButton with id alipay_view.
        RadioButton agree = screen.findViewById(R.id.alipay_view);

        phone.setText("13812345678");
        // SystemClock.sleep(600) moves Robolectric's clock on before each click without waiting in
        // real time.
        SystemClock.sleep(600);
        screen.findViewById(R.id.password_login).performClick();
        assertEquals("请输入密码", toast());

        // Five characters fail the format check.
        password.setText("12345");
        SystemClock.sleep(600);
        screen.findViewById(R.id.password_login).performClick();
        assertEquals("输入密码格式不正确", toast());

        password.setText("secret99");
        // Unticking the agreement means the third check is reached with a valid password.
        agree.setChecked(false);
        SystemClock.sleep(600);
        screen.findViewById(R.id.password_login).performClick();
        assertEquals("请勾选同意《用户协议》和《隐私政策》", toast());
        // None of the three refused clicks reached the backend.
        assertTrue(backend.requests().isEmpty());

        agree.setChecked(true);
        SystemClock.sleep(600);
        screen.findViewById(R.id.password_login).performClick();
        // Polls until the server's refusal replaces the earlier agreement toast.
        StandIn.until(() -> "账号或密码错误".equals(toast()));
        Backend.Request sent = backend.requests().get(0);
        assertEquals("/api/login/passwordLoginYiXue", sent.path);
        assertEquals("13812345678", sent.params.get("mobile"));
        assertEquals("secret99", sent.params.get("password"));
        Context context = screen;
        // A failed login stores no user id, which SPManager.getUserId reads back as an empty
        // string.
        assertEquals("", SPManager.getUserId(context));
    }
}
