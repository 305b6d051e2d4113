package com.evmerel.account.oauth;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.evmerel.account.oauth.activity.AuthorizeActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.login.CodeLoginActivity;
import com.selvobex.login.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The code login's account authorisation: the SDK's page opens, and its redirect answers the login. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizeTest {

    /**
     * Reads the latest toast through its custom view's toast_text field, so the app's toasts must
     * be built with that layout.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    private CodeLoginActivity openLogin() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // The channel meta-data is set on the package info before the activity is built, so it is
        // already there when the login screen reads anything during setup.
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("UMENG_CHANNEL", "vivo");
        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class,
                new Intent(app, CodeLoginActivity.class).putExtra("code", "1001")).setup().get();
        ((RadioButton) login.findViewById(R.id.alipay_view)).setChecked(true);
        // Advances the clock 600 ms before the tap. The second test leaves the same gap before it
        // taps again.
        SystemClock.sleep(600);
        login.findViewById(R.id.login_vivo).performClick();
        return login;
    }

    private static WebView webView(AuthorizeActivity page) {
        // The container is looked up by its resource name at run time, and the page's WebView is
        // taken to be its first child.
        ViewGroup holder = page.findViewById(page.getResources().getIdentifier("webview_layout", "id", page.getPackageName()));
        return (WebView) holder.getChildAt(0);
    }

    @Test
    public void redirectWithCodeSignsInThroughTheBackend() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/accounts/oauth"));
        CodeLoginActivity login = openLogin();

        Intent opened = shadowOf(login).getNextStartedActivity();
        assertEquals(AuthorizeActivity.class.getName(), opened.getComponent().getClassName());
        // The authorisation URL passed in the intent must carry the app id as client_id.
        assertTrue(opened.getStringExtra("url").contains("client_id=YOUR_VIVO_APP_ID"));
        AuthorizeActivity page = Robolectric.buildActivity(AuthorizeActivity.class, opened).setup().get();
        WebView web = webView(page);
        assertEquals(opened.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());

        // The redirect to the app's own host with a code finishes the page at once. The code is
        // then sent on to the backend.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://api.sample-edu.example/?code=c-42&state=x");
        assertTrue(page.isFinishing());
        // Waits until two requests have arrived: the code exchange and then the third-party login
        // check.
        StandIn.until(() -> backend.requests().size() >= 2);
        assertEquals("授权成功", toast());
        Backend.Request token = backend.requests().get(0);
        assertEquals("/OrderPay/getViVoAccessToken", token.path);
        // The token request carries the code taken from the redirect URL, c-42.
        assertEquals("c-42", token.params.get("code"));
        Backend.Request third = backend.requests().get(1);
        assertEquals("/Login/checkThirdLogin", third.path);
        assertEquals("3", third.params.get("type"));
        // open_id is not in the redirect, so it can only have come from the canned token answer.
        // Type "3" is what the login check sends for this route.
        assertEquals("vo-open-7", third.params.get("open_id"));
    }

    @Test
    public void cancelAndErrorRedirectAreToldToTheLogin() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/accounts/oauth"));
        CodeLoginActivity login = openLogin();
        ActivityController<AuthorizeActivity> page =
                Robolectric.buildActivity(AuthorizeActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        // Pressing back on the page counts as a cancel. Idling the main looper lets the posted
        // finish and toast run before the checks.
        page.get().onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(page.get().isFinishing());
        assertEquals("用户取消授权", toast());

        SystemClock.sleep(600);
        login.findViewById(R.id.login_vivo).performClick();
        AuthorizeActivity second = Robolectric.buildActivity(AuthorizeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        WebView web = webView(second);
        // A code on another host is not treated as the redirect: the call returns false, so the
        // WebView goes on loading it and the page stays open.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://passport.example/login?code=not-ours"));
        assertFalse(second.isFinishing());
        // A redirect to the app's host with an error instead of a code closes the page with the
        // general failure toast.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://api.sample-edu.example/?error=access_denied");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(second.isFinishing());
        assertEquals("授权失败-其他错误", toast());
        // Neither cancel nor error sends anything to the backend.
        assertTrue(backend.requests().isEmpty());
    }
}
