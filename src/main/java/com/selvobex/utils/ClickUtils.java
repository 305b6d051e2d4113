package com.selvobex.utils;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

/**
 * Sets one click listener on many views; a second click on a view within MIN_CLICK_DELAY_TIME of
 * its last one is dropped, so a double tap does not open a screen or send a request twice. The
 * time is SystemClock.uptimeMillis (under Robolectric, SystemClock.sleep moves it on).
 */
public class ClickUtils {
    public static final int MIN_CLICK_DELAY_TIME = 500;

    public static void setClickListener(final View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                // A null listener clears each view's listener. Otherwise each view gets its own
                // wrapper, so the delay counts per view.
                view.setOnClickListener(listener == null ? null : new View.OnClickListener() {
                    // Starting at -MIN_CLICK_DELAY_TIME lets the first click pass even when uptime
                    // is under 500 ms.
                    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

                    @Override
                    public void onClick(View v) {
                        long now = SystemClock.uptimeMillis();
                        // Example: clicks at 1000, 1300 and 1500 ms; the one at 1300 is dropped,
                        // and 1500 passes, 500 after 1000.
                        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                            lastClickTime = now;
                            listener.onClick(v);
                        }
                    }
                });
            }
        }
    }

    public static void setClickListener(Activity activity, View.OnClickListener listener, int... ids) {
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // An id not in the layout gives null, which the loop above skips.
            views[i] = activity.findViewById(ids[i]);
        }
        setClickListener(listener, views);
    }
}
