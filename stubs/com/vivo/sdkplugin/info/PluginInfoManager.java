// Stand-in for the union app's signed-in accounts: no union app here, so no package has an account.
package com.vivo.sdkplugin.info;

public class PluginInfoManager {
    private static final PluginInfoManager INSTANCE = new PluginInfoManager();

    public static PluginInfoManager getInstance() {
        return INSTANCE;
    }

    public PluginInfo getPluginInfo(String packageName) {
        return null;
    }
}
