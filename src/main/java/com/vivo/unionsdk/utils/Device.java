package com.vivo.unionsdk.utils;

import android.os.Build;

/**
 * The device facts that the remote model lists are matched against.
 */
public class Device {

    public static String getProductName() {
        // Build.PRODUCT is fixed for the running build.
        return Build.PRODUCT;
    }
}
