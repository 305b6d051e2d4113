// Stand-in for the media adapter's helpers: display rotation, auto-rotate setting, UI thread, app foreground/background.
package org.jaltavia.sdk.adapter.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;

import java.util.LinkedHashMap;
import java.util.Map;

public class Utils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ActivityLifecycle LIFECYCLE = new ActivityLifecycle();

    public interface OnAppStatusChangedListener {
        void onForeground();

        void onBackground();
    }

    /** Counts started activities; tells the listeners when the count leaves or reaches zero. */
    public static class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
        private final Map<Object, OnAppStatusChangedListener> listeners = new LinkedHashMap<>();
        private int started;

        public void addOnAppStatusChangedListener(Object key, OnAppStatusChangedListener listener) { listeners.put(key, listener); }

        public void removeOnAppStatusChangedListener(Object key) { listeners.remove(key); }

        @Override public void onActivityStarted(Activity activity) {
            if (started++ == 0) for (OnAppStatusChangedListener l : listeners.values()) l.onForeground();
        }

        @Override public void onActivityStopped(Activity activity) {
            if (started > 0 && --started == 0) for (OnAppStatusChangedListener l : listeners.values()) l.onBackground();
        }

        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }

    public static ActivityLifecycle getActivityLifecycle() { return LIFECYCLE; }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else MAIN.post(runnable);
    }

    /** The display's Surface.ROTATION_* value. */
    public static int getDisplayRotation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm == null ? 0 : wm.getDefaultDisplay().getRotation();
    }

    public static boolean isAutoRotateOn(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }
}
