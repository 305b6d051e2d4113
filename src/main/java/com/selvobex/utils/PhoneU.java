/*
 * Reads the default display's size and density metrics through the window service of the given
 * context.
 */
package com.selvobex.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 手机性能类
 */

public class PhoneU {

    public static DisplayMetrics getScreenPix(Context context) {

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics fills outMetrics in place rather than returning a new object.
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;

    }
}
