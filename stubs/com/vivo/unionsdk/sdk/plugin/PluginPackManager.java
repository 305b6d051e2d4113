// Stand-in for the union SDK's store of downloaded plugins: no plugin download service here, so no pack is available.
package com.vivo.unionsdk.sdk.plugin;

import android.content.Context;

public class PluginPackManager {
    private static final PluginPackManager INSTANCE = new PluginPackManager();

    public static PluginPackManager getInstance(Context context) {
        return INSTANCE;
    }

    public PluginPack getAvailablePack() {
        return null;
    }
}
