// Stand-in for the one-click login SDK (com.chuanglan.shanyan_sdk.OneKeyLoginManager): no carrier service here, so every call answers that one-click login is unavailable.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public final class OneKeyLoginManager {
    /** The code that the callbacks get: the service is not available. */
    public static final int CODE_UNAVAILABLE = 1023;
    private static final String UNAVAILABLE = "one-click login is not available";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private ShanYanUIConfig config;

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, final InitListener listener) {
        main.post(() -> listener.getInitStatus(CODE_UNAVAILABLE, UNAVAILABLE));
    }

    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        main.post(() -> listener.getPhoneInfoStatus(CODE_UNAVAILABLE, UNAVAILABLE));
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        this.config = config;
    }

    /** The authorization page cannot open: only the open listener hears of it. */
    public void openLoginAuth(boolean autoFinish, final OpenLoginAuthListener openListener,
                              OneKeyLoginListener loginListener) {
        main.post(() -> openListener.getOpenLoginAuthStatus(CODE_UNAVAILABLE, UNAVAILABLE));
    }

    public void finishAuthActivity() {
    }
}
