/*
 * Shows short, centered toasts with custom layouts. show first checks whether notifications are
 * allowed. When they are off, the text goes to the ToastUtils library instead. When they are on,
 * one static Toast and its image and text views are made on the first call and reused later, so
 * only the text and icon change. showCollect and DYshowCollect build a new Toast on every call,
 * with an icon drawn at the left at 80px or on top at 120px.
 */
package com.selvobex.utils;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.ToastUtils;
import com.selvobex.jinyingjie.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ToastUtil {


    /**
     * Shared by every show call once it exists. toast_text and toast_img point into this toast's
     * view, so all three are set together on first use.
     */
    private static Toast toast;
    private static TextView toast_text;
    private static ImageView toast_img;

    public static void show(Context mContext, String text, int image) {
        // Disabled notifications route the text to the ToastUtils library, and the custom layout
        // is not used.
        if(!isNotificationEnabled(mContext)){
            ToastUtils.show(text);
        }else{
            View view = LayoutInflater.from(mContext).inflate(R.layout.toast_layout, null);

            if (toast == null) {
                toast = new Toast(mContext);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setView(view);
                toast_img = (ImageView) view.findViewById(R.id.toast_img);
                toast_text = (TextView) view.findViewById(R.id.toast_text);
                toast_text.setText(text);
                // Codes 0, 1 and 2 pick the message_true, message_false and message_tip drawables.
                // Any other code leaves the image view without a background on this first call.
                if (image == 0) {
                    toast_img.setBackgroundResource(R.drawable.message_true);
                } else if (image == 1) {
                    toast_img.setBackgroundResource(R.drawable.message_false);
                } else if (image == 2) {
                    toast_img.setBackgroundResource(R.drawable.message_tip);
                }
            } else {
                // On reuse only the text and icon of the first view change, and an unmatched image
                // code keeps the icon from the previous call.
                toast.setDuration(Toast.LENGTH_SHORT);
                toast_text.setText(text);
                if (image == 0) {
                    toast_img.setBackgroundResource(R.drawable.message_true);
                } else if (image == 1) {
                    toast_img.setBackgroundResource(R.drawable.message_false);
                } else if (image == 2) {
                    toast_img.setBackgroundResource(R.drawable.message_tip);
                }
            }
            toast.show();
        }
    }

    public static void showCollect(Context mContext, String text, int image) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.toast_collect, null);
        // A fresh Toast per call, so nothing is shared between calls or with show.
        Toast toast = new Toast(mContext);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);

        TextView tv_toast_collect =  view.findViewById(R.id.tv_toast_collect);
        tv_toast_collect.setText(text);

        /* 设置图片 */
        Drawable drawable;
        // Code 0 gives tk_collect0 and code 1 gives tk_collect1, drawn at the left of the text.
        // Other codes show the text only.
        if (image == 0) {
             drawable = mContext.getResources().getDrawable(R.drawable.tk_collect0);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, 80, 80);
            tv_toast_collect.setCompoundDrawables(drawable, null, null, null);
        } else if (image == 1) {
             drawable = mContext.getResources().getDrawable(R.drawable.tk_collect1);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, 80, 80);
            tv_toast_collect.setCompoundDrawables(drawable, null, null, null);
        }

        tv_toast_collect.setText(text);

        toast.show();
    }


    public static void DYshowCollect(Context mContext, String text, int image) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.dy_toast_collects, null);
        Toast toast = new Toast(mContext);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);

        TextView tv_toast_collect =  view.findViewById(R.id.tv_toast_collect);
        tv_toast_collect.setText(text);

        Drawable drawable;
        // Works as showCollect, but the icon sits above the text at 120x120px and code 1 uses
        // shoucang_chenggong.
        if (image == 0) {
            drawable = mContext.getResources().getDrawable(R.drawable.tk_collect0);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, 120, 120);
            tv_toast_collect.setCompoundDrawables(null, drawable, null, null);
        } else if (image == 1) {
            drawable = mContext.getResources().getDrawable(R.drawable.shoucang_chenggong);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, 120, 120);
            tv_toast_collect.setCompoundDrawables(null, drawable, null, null);
        }

        tv_toast_collect.setText(text);

        toast.show();
    }



    /**
     * 判断APP是否开启了Notification推送权限
     */
    private static boolean isNotificationEnabled(Context context) {
        // From API 24 the NotificationManager answers directly.
        if (Build.VERSION.SDK_INT >= 24) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            return notificationManager.areNotificationsEnabled();
        } else {
            if (Build.VERSION.SDK_INT >= 19) {
                // For API 19 to 23, checkOpNoThrow and OP_POST_NOTIFICATION are reached by
                // reflection and checked for this app's uid and package.
                AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                ApplicationInfo appInfo = context.getApplicationInfo();
                String pkg = context.getApplicationContext().getPackageName();
                int uid = appInfo.uid;
                Class appOpsClass = null;
                try {
                    appOpsClass = Class.forName(AppOpsManager.class.getName());
                    Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE,
                            Integer.TYPE, String.class);
                    Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                    // OP_POST_NOTIFICATION is read as a static field, so the object passed to get
                    // is ignored.
                    int value = (int) opPostNotificationValue.get(Integer.class);
                    return ((int) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
                } catch (NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException | ClassNotFoundException e) {
                    // Any reflection failure counts as enabled, so show uses the custom toast.
                    return true;
                }
            } else {
                // Below API 19 nothing is checked, and notifications count as enabled.
                return true;
            }
        }
    }
}
