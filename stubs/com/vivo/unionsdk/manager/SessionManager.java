// Stand-in for the union SDK's account session, a sign-in service: no union service here, so no one is ever signed in.
package com.vivo.unionsdk.manager;

import android.content.Context;

import com.vivo.unionsdk.callback.ResultCallback;

public class SessionManager {
    public static final int NOT_SIGNED_IN = -1;
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void resetAuthentic() {
    }

    public void resetSession() {
    }

    public void onPrivacyPassed() {
    }

    public void setVisibility(Context context, boolean visible, ResultCallback callback) {
        callback.onResult(NOT_SIGNED_IN, "not signed in");
    }
}
