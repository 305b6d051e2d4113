/*
 * Small static helpers that reach the Android context held by ApplicationData. Each helper that
 * needs the context checks it first and returns "", 0 or nothing when it is null, so calls made
 * before the SDK has a context do not throw. The log wrappers pass messages to android.util.Log
 * under a given tag or under the shared "CCSDK" tag.
 */
package com.bokecc.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.bokecc.common.application.ApplicationData;

/**
 * The SDK's small helpers: logs, a toast, and facts about the device and the app that the
 * requests send along.
 */
public class Tools {
    private static final String TAG = "CCSDK";

    /**
     * This stays null until ApplicationData is given a context, which is why every caller checks
     * it.
     */
    private static Context context() {
        return ApplicationData.getInstance().getContext();
    }

    public static void log(String msg) {
        // String.valueOf turns a null message into the text "null", so a null never reaches Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logd(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logi(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void loge(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** Shows msg; a long toast when isLong. Nothing is shown before the SDK has a context. */
    public static void showToast(String msg, boolean isLong) {
        Context context = context();
        // A missing context or message is written to the log as a warning, so it is not lost
        // silently.
        if (context == null || msg == null) {
            Log.w(TAG, "toast: " + msg);
            return;
        }
        // Toast.makeText needs a Looper on the calling thread, so this is normally called from the
        // main thread.
        Toast.makeText(context, msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** The app's version name, "" when it can't be read. */
    public static String getVersionName() {
        Context context = context();
        if (context == null) {
            return "";
        }
        try {
            // Flags 0 asks for no extra package details. The name lookup can throw, and the catch
            // turns any failure into "".
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The device's ANDROID_ID, "" when it can't be read. */
    public static String getAndroidID() {
        Context context = context();
        if (context == null) {
            return "";
        }
        // Settings.Secure.getString returns null when the setting is absent; that null becomes "".
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getPhoneModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    public static int getScreenWidth() {
        DisplayMetrics metrics = metrics();
        // With no context this gives 0, so a caller cannot tell a missing context from a real
        // size.
        return metrics == null ? 0 : metrics.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics metrics = metrics();
        return metrics == null ? 0 : metrics.heightPixels;
    }

    private static DisplayMetrics metrics() {
        Context context = context();
        // These are the app resources' metrics, so width and height follow the current
        // orientation.
        return context == null ? null : context.getResources().getDisplayMetrics();
    }
}
