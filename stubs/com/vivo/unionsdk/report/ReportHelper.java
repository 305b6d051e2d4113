// Stand-in for the union SDK's analytics reports: no report server here; each report is logged.
package com.vivo.unionsdk.report;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class ReportHelper {
    private static final String TAG = "VivoUnion.Report";

    public static void report(Map<String, String> params, Context context) {
        Log.d(TAG, "report " + params);
    }

    public static void report(Context context, String key) {
        Log.d(TAG, "report key=" + key);
    }

    public static void report(Context context, String key, String code) {
        Log.d(TAG, "report key=" + key + " code=" + code);
    }

    public static void reportEvent(Map<String, String> params, Context context, int type, String packageName, String extra) {
        Log.d(TAG, "event " + params + " type=" + type + " package=" + packageName);
    }
}
