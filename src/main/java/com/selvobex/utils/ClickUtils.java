package com.selvobex.utils;

import android.app.Activity;
import android.view.View;

/**
 * Sets one click listener on many views; a second click within MIN_CLICK_DELAY_TIME of the last
 * one is dropped, so a double tap does not open a screen or send a request twice.
 */
public class ClickUtils {
    public static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_CLICK_DELAY_TIME;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }

    public static void setClickListener(final View.OnClickListener listener, View... views) {
        View.OnClickListener l = listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    listener.onClick(v);
                }
            }
        };
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(l);
            }
        }
    }

    public static void setClickListener(Activity activity, View.OnClickListener listener, int... ids) {
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = activity.findViewById(ids[i]);
        }
        setClickListener(listener, views);
    }
}
