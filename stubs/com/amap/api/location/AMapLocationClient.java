// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationClient: no location service here, so a start answers with a failed fix.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    /**
     * Posts one failed fix to the main thread, dropped if stopped or destroyed first, unlike the
     * AMap client, which delivers real locations.
     */
    public void startLocation() {
        started = true;
        main.post(() -> {
            if (started && listener != null) {
                listener.onLocationChanged(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION,
                        "location service is not available", null));
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
