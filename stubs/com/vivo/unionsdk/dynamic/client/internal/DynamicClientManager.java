// Stand-in for the union SDK's plugin client manager: no plugin is ever downloaded here, so none is loaded.
package com.vivo.unionsdk.dynamic.client.internal;

public class DynamicClientManager {
    private static final DynamicClientManager INSTANCE = new DynamicClientManager();

    public static DynamicClientManager getInstance() {
        return INSTANCE;
    }

    public boolean isLoaded() {
        return false;
    }
}
