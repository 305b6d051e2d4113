package com.vivo.unionsdk.open;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;

/**
 * Reads the device identifiers through the identifier SDK and tells the updater when they are in.
 */
public class MiitIds {

    public static void getDeviceIdsWithCallback(Context context, final AppIdsUpdater updater) {
        // The updater always gets a new, empty IdInfo, whether or not the device is supported.
        MdidSdkHelper.InitSdk(context, false, (isSupport, supplier) -> updater.OnIdsAvalid(new IdInfo()));
    }
}
