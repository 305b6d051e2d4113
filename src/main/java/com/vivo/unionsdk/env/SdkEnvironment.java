package com.vivo.unionsdk.env;

import com.vivo.unionsdk.init.SharedClassLoader;

/**
 * Whether the SDK's code runs from a downloaded plugin (loaded by a SharedClassLoader) or from the
 * app's own classes.
 */
public class SdkEnvironment {
    private static boolean dynamic;

    /**
     * This must run before isDynamic is read. Until then, isDynamic returns false.
     */
    public static void prepare() {
        dynamic = SdkEnvironment.class.getClassLoader() instanceof SharedClassLoader;
    }

    public static boolean isDynamic() {
        return dynamic;
    }
}
