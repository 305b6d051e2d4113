// Stand-in for the union app's real-name authentication, a sign-in service: no union app here, so every check fails as not signed in.
package com.vivo.sdkplugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.unionsdk.manager.AuthenticManager;
import com.vivo.unionsdk.manager.SessionManager;
import com.vivo.unionsdk.open.AuthenticCallback;

public class PluginAuthenticator {

    public static PluginAuthenticator create(AuthenticCallback callback, Activity activity, String clientId,
                                             String appId, String openId, String token) {
        return new PluginAuthenticator();
    }

    public void start() {
        new Handler(Looper.getMainLooper()).post(
                () -> AuthenticManager.getInstance().onCheckFailed(SessionManager.NOT_SIGNED_IN));
    }
}
