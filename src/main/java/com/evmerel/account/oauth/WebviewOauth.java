/*
 * Runs authorization in an in-app web activity instead of the account service. startLogin builds
 * an intent with the authorize URL, redirect URI and cookie setting, and attaches a binder
 * callback; WebviewCallback forwards the activity's loading and result events to this object's
 * uiCallback. release clears uiCallback and response, so events that arrive later are dropped by
 * the callback's null checks.
 */
package com.evmerel.account.oauth;

import android.content.Intent;

import com.evmerel.account.aidl.WebviewOauthResponse;
import com.evmerel.account.oauth.activity.AuthorizeActivity;
import com.vivo.utils.VALog;

public class WebviewOauth extends BaseOauth {

    private VivoOauthResponse response;

    public WebviewOauth(Oauth.OauthConfig config) {
        super(config);
    }

    @Override
    public void startLogin(String responseType) {
        super.startLogin(responseType);
        if (uiCallback != null) {
            uiCallback.onStartLoading();
        }
        // Without a live activity, loading has already started but no page is opened.
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        Intent intent = new Intent(activityRef.get(), AuthorizeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("url", buildUrl(config));
        intent.putExtra("redirect_uri", config.mRedirectUrl);
        intent.putExtra("auth_from", 2);
        intent.putExtra("keepcookie", config.mKeepCookies);
        // Each call wraps a new WebviewCallback and passes it as an intent extra, so the activity
        // reports back through it.
        response = new VivoOauthResponse(new WebviewCallback(this));
        intent.putExtra("webview_oauth_callback", response);
        activityRef.get().startActivity(intent);
    }

    @Override public void release() {
        super.release();
        uiCallback = null;
        response = null;
    }

    /**
     * As a static class it reaches this object only through mRenference, and every event checks
     * both that reference and uiCallback for null before forwarding.
     */
    static class WebviewCallback extends WebviewOauthResponse.Stub {

        private WebviewOauth mRenference;

        private String TAG = "WebviewOauth";

        WebviewCallback(WebviewOauth mRenference) {
            this.mRenference = mRenference;
        }

        @Override public void onStartLoading() {
            VALog.i(TAG, "---onstartLoading");
            VALog.i(TAG, "mRenference  is null = " + (mRenference == null));
            if (mRenference != null && mRenference.uiCallback != null) {
                VALog.d(TAG, "onStartLoading");
                mRenference.uiCallback.onStartLoading();
            }
        }

        @Override public void onResult(
            OauthResult result) {
            VALog.i(TAG, "---onResult");
            VALog.i(TAG, "mRenference  is null = " + (mRenference == null));
            if (mRenference != null && mRenference.uiCallback != null) {
                VALog.d(TAG, "onResult");
                mRenference.uiCallback.onResult(result);
            }
        }

        @Override public void onEndLoading() {
            VALog.i(TAG, "---onEndLoading");
            VALog.i(TAG, "mRenference  is null = " + (mRenference == null));
            if (mRenference != null && mRenference.uiCallback != null) {
                VALog.d(TAG, "onEndLoading");
                mRenference.uiCallback.onEndLoading();
            }
        }
    }

}
