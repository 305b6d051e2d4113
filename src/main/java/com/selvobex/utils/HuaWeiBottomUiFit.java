package com.selvobex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;

/**
 * Heights of the navigation bar: the height that the system sets aside for it, and the height
 * that it takes on screen now (0 while it is hidden).
 */
public class HuaWeiBottomUiFit {

    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        // Looked up by name in the system's resources; the result is 0 when the device does not
        // define it.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getCurrentNavigationBarHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        // The real size includes the bar and the plain size leaves it out. Their difference is the
        // bar shown now, and max keeps it at 0 or more.
        return Math.max(0, realSize.y - size.y);
    }
}
