package com.bokecc.sdk.mobile.live;

import android.content.Context;

import com.bokecc.common.application.ApplicationData;
import com.bokecc.sdk.mobile.live.pojo.DeviceInfo;

/**
 * The SDK's engine state: the application context it was initialised with and the device facts
 * that its requests send.
 */
public class DWLiveEngine {
    private static final DWLiveEngine INSTANCE = new DWLiveEngine();
    /** Made on first use by the requests that send the device's facts. */
    public static DeviceInfo deviceInfo;
    private boolean enableX5;

    private DWLiveEngine() {
    }

    public static DWLiveEngine getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return ApplicationData.getInstance().getContext();
    }

    /** Whether documents are shown in the X5 web view rather than the platform one. */
    public boolean isEnableX5() {
        return enableX5;
    }
}
