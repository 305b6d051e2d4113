// Stand-in for the union SDK's crash monitor: no report server here; exceptions are logged.
package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;
import android.util.Log;

public class StabilityMonitor {
    private static final StabilityMonitor INSTANCE = new StabilityMonitor();

    public static StabilityMonitor getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void reportException(Throwable t, boolean fatal) {
        Log.e("VivoUnion.Stability", "exception, fatal=" + fatal, t);
    }
}
