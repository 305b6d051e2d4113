// Stand-in for the union SDK's load and init-time reports: no report server here; each report is logged.
package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;
import android.util.Log;

import com.vivo.unionsdk.dynamic.stability.cost.InitCostStats;

public class StabilityReporter {
    private static final String TAG = "VivoUnion.Stability";

    public static void reportLoadResult(Context context, int loadType, String version, int count) {
        Log.d(TAG, "load result type=" + loadType + " version=" + version);
    }

    public static void reportInitCost(Context context, int loadType, InitCostStats stats) {
        Log.d(TAG, "init cost type=" + loadType + " " + stats);
    }
}
