// Stand-in for the Toast library com.hjq.toast.ToastUtils: shows the text in a plain android.widget.Toast.
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

public final class ToastUtils {
    private static Application application;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    /** Shows the text of any object; like the library, it needs init(Application) first. */
    public static void show(Object text) {
        if (application == null) {
            throw new IllegalStateException("ToastUtils is not initialized, call init(Application) first");
        }
        // Needs a Looper thread, while the library posts to main.
        Toast.makeText(application, String.valueOf(text), Toast.LENGTH_SHORT).show();
    }
}
