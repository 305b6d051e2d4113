/*
 * Static helpers that lay an activity's title view out under the status bar and colour that bar.
 * setStatusBarViewLayout makes the title view taller by the status bar height and pads its content
 * down by the same amount, so the background extends behind the bar. setStatusBarColor paints the
 * bar and asks for dark status bar icons. setStatusBarFullScreen hands off to FullScreenHelper.
 */
package com.evmerel.account.oauth.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.vivo.utils.DeviceInfo;

import java.lang.reflect.Method;

/**
 * 状态栏透明的帮助类
 */
public class StatusBarHelper extends Activity {

    public static void setStatusBarFullScreen(Activity activity) {
        FullScreenHelper.setFullScreen(activity);
    }

    /**
     * 设置标题栏的位置, 将SystemBar沉浸在标题栏下面，默认的标题栏应该在StatusBar的下面，这里强制设置在一起
     */
    public static void setStatusBarViewLayout(View titleView) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewGroup.LayoutParams lp = titleView.getLayoutParams();
            titleView.setVisibility(View.VISIBLE);
            int height = DeviceInfo.getDeviceStatusBarHeight();
            // Example: a 48 px title under a 24 px status bar becomes 72 px tall with 24 px more
            // top padding. MATCH_PARENT and WRAP_CONTENT are negative, so such a view becomes
            // exactly the status bar height.
            if (lp.height > 0) {
                lp.height += height;
            } else {
                lp.height = height;
            }
            titleView.setPadding(titleView.getPaddingStart(),
                    height + titleView.getPaddingTop(),
                    titleView.getPaddingEnd(),
                    titleView.getPaddingBottom());
        }
    }

    /**
     * 设置状态栏的背景色
     */
    public static void setStatusBarColor(Context context, int statusBarColor) {
        // The context must be an Activity. With any other context the cast throws, and the empty
        // catch swallows that just as it swallows any reflection failure.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // 5.X开始需要把所有的系统UI区域都画上我们的状态栏
                ((Activity) context).getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // setSystemUiVisibility replaces the decor view's current flags with the
                // light-status-bar flag alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                }

                // 设置状态栏颜色
                Method setStatusBarColor = Window.class.getDeclaredMethod("setStatusBarColor", int.class);
                setStatusBarColor.setAccessible(true);
                setStatusBarColor.invoke(((Activity) context).getWindow(), statusBarColor);
            } catch (Exception ex) {
            }
        }
    }

}
