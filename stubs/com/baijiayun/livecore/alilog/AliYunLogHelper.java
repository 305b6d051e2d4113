// Stand-in for the live SDK's remote log upload (a cloud log service): debug lines go to android.util.Log only.
package com.baijiayun.livecore.alilog;

import android.util.Log;

public class AliYunLogHelper {
    private static final AliYunLogHelper INSTANCE = new AliYunLogHelper();

    public static AliYunLogHelper getInstance() {
        return INSTANCE;
    }

    public void addDebugLog(String message) {
        Log.d("AliYunLog", message);
    }
}
