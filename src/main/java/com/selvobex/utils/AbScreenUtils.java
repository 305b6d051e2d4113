package com.selvobex.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes: dp to pixels, and the screen's width in pixels or in dp.
 */
public class AbScreenUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.625 gives 26.25 + 0.5, so 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The width in pixels, or in dp when isDp. */
    public static int getScreenWidth(Context context, boolean isDp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Truncates: 1080 px at density 2.625 is 411.4, so 411 dp.
        return isDp ? (int) (dm.widthPixels / dm.density) : dm.widthPixels;
    }
}
