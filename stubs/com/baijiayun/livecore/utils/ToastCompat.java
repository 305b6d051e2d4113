// Stand-in for the live core's toast helper: a plain Toast.
package com.baijiayun.livecore.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastCompat {
    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
