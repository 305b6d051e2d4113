// Stand-in for the live player's log file: the lines go to logcat; no file is written, so the path is empty.
package com.ixtavan.baijiashilian.liveplayer.tools;

import android.content.Context;
import android.util.Log;

public class FileLog {
    private static final FileLog INSTANCE = new FileLog();

    public static FileLog getInstance() {
        return INSTANCE;
    }

    public static void start(Context context) {
    }

    public static void stop() {
    }

    public static void setMaxLogFileLength(long maxLength) {
    }

    public static void setMaxLogFileLong(long maxLength) {
    }

    public static String getLogFilePath() {
        return "";
    }

    public static void v(Class<?> cls, String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(Class<?> cls, String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(Class<?> cls, String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(Class<?> cls, String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(Class<?> cls, String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
