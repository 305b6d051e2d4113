// Stand-in for the media engine's holder of the application context.
package com.baijiayun;

import android.content.Context;

public class ContextUtils {
    private static Context applicationContext;

    public static void initialize(Context context) { applicationContext = context.getApplicationContext(); }

    public static Context getApplicationContext() { return applicationContext; }
}
