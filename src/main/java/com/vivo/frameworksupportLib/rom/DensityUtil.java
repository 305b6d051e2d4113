package com.vivo.frameworksupportLib.rom;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts dp and sp values to pixels with the context's display metrics.
 */
public class DensityUtil {

    /**
     * The result is rounded to the nearest pixel. Example: 3 dp at density 1.5 is 4.5, which
     * rounds to 5.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * The value is not rounded, and it follows the user's font scale as well as the density.
     */
    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }
}
